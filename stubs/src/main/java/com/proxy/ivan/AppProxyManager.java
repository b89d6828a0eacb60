// Stand-in for the Ivan VPN engine's AppProxyManager: the list of apps sent through the proxy,
// kept in SharedPreferences. The constructor loads it and makes itself Instance.
package com.proxy.ivan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.proxy.ivan.core.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppProxyManager {

    public static boolean isLollipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static AppProxyManager Instance;

    private static final String PREFS = "ivan_proxy_apps";
    private static final String KEY = "apps";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public List<AppInfo> proxyAppInfo = new ArrayList<>();

    public AppProxyManager(Context context) {
        Instance = this;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY, null);
        if (saved != null) {
            List<AppInfo> list = gson.fromJson(saved, new TypeToken<List<AppInfo>>() {
            }.getType());
            proxyAppInfo.addAll(list);
        }
    }

    public boolean isAppProxy(String pkg) {
        for (AppInfo info : proxyAppInfo) {
            if (pkg.equals(info.getPkgName())) return true;
        }
        return false;
    }

    public void addProxyApp(AppInfo app) {
        if (isAppProxy(app.getPkgName())) return;
        proxyAppInfo.add(app);
        save();
    }

    public void removeProxyApp(String pkg) {
        Iterator<AppInfo> it = proxyAppInfo.iterator();
        while (it.hasNext()) {
            if (pkg.equals(it.next().getPkgName())) it.remove();
        }
        save();
    }

    public void clearProxyApp() {
        proxyAppInfo.clear();
        save();
    }

    private void save() {
        prefs.edit().putString(KEY, gson.toJson(proxyAppInfo)).apply();
    }
}
