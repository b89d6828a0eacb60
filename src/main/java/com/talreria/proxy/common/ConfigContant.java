/*
 * Collects app configuration: app keys, broadcast action strings, a comma-separated package list,
 * network timeouts and a default save directory. BASE_URL and BASE_API hand off to URLManager.
 * Resolving the base address there also fills in the pay address as a side effect, so BASE_URL is
 * what makes BASE_API non-null.
 */
package com.talreria.proxy.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talreria.proxy.R;

import java.io.File;

public class ConfigContant {

    private ConfigContant() {
        throw new UnsupportedOperationException();
    }

    /**
     * wxappId
     */
    public static final String   WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * umeng appkey
     */
    public static final String   UMENG_KEY = "YOUR_UMENG_KEY";
    public static final String   UMENG_SECRET = "YOUR_UMENG_SECRET";
    /**
     * 获取基础链接地址
     *
     * @return url
     */
    public static String BASE_URL() {
        return URLManager.getBaseUrlRandom();
    }
    /**
     * api基础链接地址
     * @return api地址
     */
    public static String BASE_API() {
      // Returns null until BASE_URL, URLManager.updateBaseUrl or URLManager.setPayUrl has run.
      return URLManager.getPayUrl();
    }

    public static String getChangeIPUrl() {
        return StringUtils.getString(R.string.changeip);
    }

    public static String BUILD_NAME() {
        return "zhima";
    }

    public static final String COUNTDOWN_END="com.talreria.proxy.action.end";
    public static final String COUNTDOWN_INNER="com.talreria.proxy.action.inner";


    /**
     * Package names joined by commas with no spaces.
     */
    public static final String DISALLOWAPP = "com.tencent.mm,com.tencent.mobileqq,com.eg.android.AlipayGphone,com.ss.android.ugc.aweme";

    public static final int DEFAULT_CONNECT_TIMEOUT = 7000;
    public static final int DEFAULT_READ_TIMEOUT = 15000;
    public static final int DEFAULT_WRITE_TIMEOUT = 15000;

    /**
     * Read once when the class is initialised, so later storage changes are not reflected.
     */
    private static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * 获取默认存储路径
     *
     * @param context 上下文
     * @return 路径
     */
    public static String getDefaultSaveFilePath(Context context) {
        String saveFilePath = "";
        // Only API levels above P use the app-specific Downloads directory. On older devices, or
        // when that directory comes back null, the shared external storage root is returned
        // instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file != null) {
                saveFilePath = file.getPath();
            }
        }
        return ObjectUtils.isEmpty(saveFilePath) ? DEFAULT_SAVE_FILE_PATH : saveFilePath;
    }
}
