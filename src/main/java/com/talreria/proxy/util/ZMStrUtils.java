/*
 * Resolves string resources through the application-wide AppContext, so callers need no Context of
 * their own.
 */
package com.talreria.proxy.util;

import android.support.annotation.StringRes;

import com.talreria.proxy.AppContext;

public class ZMStrUtils {
    private ZMStrUtils() {
        throw new UnsupportedOperationException();
    }

    public static String getStringById(@StringRes int id){
        return AppContext.getInstance().getString(id);
    }
}
