/*
 * Application subclass that runs once per process start. onCreate publishes this object through
 * getInstance(), initializes the utility library and the logger, builds one OkHttpClient with the
 * ConfigContant timeouts and installs it in OkGo. It then seeds URLManager with the base_url_list
 * resource array unless the sp_base_url preferences already hold a list. getVersion() and
 * getChannelName() read this package's own info and return "" instead of throwing when it cannot
 * be read.
 */
package com.talreria.proxy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.common.URLManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public class AppContext extends Application {
    private static final String SP_BASE_URL = "sp_base_url";
    private static final String SP_BASE_URL_LIST = "sp_base_url_list";
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before the other init steps, so code they reach can already call getInstance().
        instance = this;
        super.onCreate();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // All three timeouts are in milliseconds, as the TimeUnit arguments state.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ConfigContant.DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ConfigContant.DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ConfigContant.DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // When that key exists the resource array is not applied, so the array is used only while
        // the key is absent.
        if (!getSharedPreferences(SP_BASE_URL, MODE_PRIVATE).contains(SP_BASE_URL_LIST)) {
            URLManager.setBaseUrlList(Arrays.asList(getResources().getStringArray(R.array.base_url_list)));
        }
    }

    /**
     * 版本名
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道名，取自清单的 CHANNEL
     */
    public String getChannelName() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Empty string both when the manifest has no meta-data at all and when CHANNEL is
            // missing.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
