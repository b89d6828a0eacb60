/*
 * Stores and reads app settings in one private SharedPreferences file through a single lazily
 * created instance. Each put method edits one key and commits with apply. Each get method returns
 * a fixed or caller-given default when the key is absent. The key constants name the entries that
 * callers share.
 */
package com.talreria.proxy.util.language;

import android.content.Context;
import android.content.SharedPreferences;

public class CommSharedUtil {
    /**
     * Name of the preferences file that holds every key written through this class.
     */
    private static final String SHARED_PATH = "app_info";
    /**审核标识*/
    public static final String VERIFIED = "verified_status";
    /**注册标识*/
    public static final String USER_REGISTER_TIME = "user_register_time";
    public static final String USER_REGISTER = "user_register";
    /**用户使用指南引导*/
    public static final String USER_GUIDE = "user_guide";
    public static final String VERIFIED_SHOW = "verified_show";
    /**线路更新标识*/
    public static final String LINE_UPDATE_NEW = "line_new";
    /**版本升级*/
    public static final String UPDATE_CODE = "update_code";
    /**升级提升*/
    public static final String UPDATE_SHOW = "update_show";
    /**app版本号*/
    public static final String APP_VERSION = "app_version";
    /**用户权限*/
    public static final String USER_PERMISSION = "user_permission";


    private SharedPreferences sharedPreferences;

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static CommSharedUtil helper;

    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }


    /**
     * Only the first caller's context opens the preferences; later calls get the same instance
     * whatever context they pass.
     */
    public static CommSharedUtil getInstance(Context context) {
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }

    /**
     * 储存int
     */
    public void putInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so the
        // method returns nothing and reports no write failure.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }


    /**
     * 读取int
     */
    public int getInt(String key) {
        // A missing key reads as 0, so a stored 0 can't be told apart from an absent one; use the
        // two-argument overload when that matters.
        return sharedPreferences.getInt(key, 0);
    }


    /**
     * 储存String
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * 获取 String
     */
    public String getString(String key) {
        // Returns null both for a key never written and for one removed.
        return sharedPreferences.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean bDefault) {
        return sharedPreferences.getBoolean(key, bDefault);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }


    /**
     * After removal, every getter returns its default for this key.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
