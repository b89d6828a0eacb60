/*
 * Writes error-level log lines under a default tag or a given one.
 */
package com.talreria.proxy.util;

import android.util.Log;

/**
 * Error-level log lines.
 */
public class LogUtil {
    private static final String TAG = "zm";

    private LogUtil() {
        throw new UnsupportedOperationException();
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.e(tag, String.valueOf(msg));
    }
}
