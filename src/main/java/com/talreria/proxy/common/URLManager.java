/*
 * Keeps the server host list in private SharedPreferences as a JSON array. From one chosen entry
 * it derives two static addresses: a pay address ending in "/" and an API address ending in
 * "/api/". setBaseUrlList stores the list, and updateBaseUrl or the first getBaseUrlRandom call
 * picks the entry.
 */
package com.talreria.proxy.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talreria.proxy.AppContext;

import java.util.List;

/**
 * 动态配置线路
 */
public class URLManager {
    private static final String  SP_BASE_URL = "sp_base_url";
    private static final String SP_BASE_URL_LIST = "sp_base_url_list";
    private static final String HTTP= "http://";
    private static  String BASE_URL;
    private static  String PAY_URL;
    /**
     * Application context captured once, at class initialisation.
     */
    private static Context mAppContext= AppContext.getInstance();
    private URLManager() {
        throw new UnsupportedOperationException();
    }

    /**
     * 选择url
     * @param position 下标
     */
    public static void updateBaseUrl( int position) {
        String resultStr = mAppContext
                .getSharedPreferences(SP_BASE_URL, Context.MODE_PRIVATE).getString(SP_BASE_URL_LIST,"");
        List<String> list=new Gson().fromJson(resultStr, new TypeToken<List<String>>() {}.getType());
        PAY_URL = HTTP + list.get(position)+"/";
        BASE_URL = HTTP + list.get(position)+"/api/";
    }

    /**
     * 设置链接列表
     *
     * @param list 链接列表
     */
    public static void setBaseUrlList(List<String> list) {
        SharedPreferences sp = mAppContext.getSharedPreferences(SP_BASE_URL, Context.MODE_PRIVATE);
        String listjson=new Gson().toJson(list);
        // apply() writes asynchronously and the cached addresses stay as they were; updateBaseUrl
        // picks from the new list.
        sp.edit().putString(SP_BASE_URL_LIST, listjson).apply();
    }



    /**
     * 获取基础链接，未选择时取保存列表的第一条
     *
     * @return BASE_URL
     */
    public static String getBaseUrlRandom() {
        // Only a call made while BASE_URL is null reads storage, taking the first entry, so a
        // non-empty list must be stored first. Later calls return the cached value.
        if (BASE_URL == null) {
            synchronized (URLManager.class) {
                String resultStr = mAppContext
                        .getSharedPreferences(SP_BASE_URL, Context.MODE_PRIVATE).getString(SP_BASE_URL_LIST,"");
                 List<String>list=new Gson().fromJson(resultStr, new TypeToken<List<String>>() {}.getType());
                PAY_URL = HTTP + list.get(0)+"/";
                /**默认第一条*/
                BASE_URL = HTTP + list.get(0)+"/api/";
            }
        }
        return BASE_URL;
    }
    /**
     * 获取pay链接
     *
     * @return PAY_URL
     */
    public static String getPayUrl() {

        // Null until getBaseUrlRandom, updateBaseUrl or setPayUrl has set it.
        return PAY_URL;
    }

    /**
     * set支付链接
     *
     * @param url 支付链接
     */
    public static void setPayUrl(String  url) {

         // Replaces only the pay address; BASE_URL keeps its value.
         PAY_URL=url;
    }
}
