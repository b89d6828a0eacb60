// Stand-in for the Ivan VPN engine's core.AppInfo: one app for per-app proxying.
package com.proxy.ivan.core;

public class AppInfo {

    private String appName;
    private String pkgName;
    private String appLabel;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }
}
