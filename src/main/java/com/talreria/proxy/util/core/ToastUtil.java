/*
 * Shows custom-layout toasts through the application context and drops a repeat of the same text,
 * compared case-insensitively, that arrives within 2000 ms of the last one. Both show methods
 * share the static last-text, last-time and current-toast fields, so an error toast also
 * suppresses an identical plain toast. The latest toast is kept so hide can cancel it.
 */
package com.talreria.proxy.util.core;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;

public class ToastUtil {
    private static Toast mToast=null;
    private static long lastToastTime = 0;
    private static String lastToast = "";
    private ToastUtil() {
        throw new UnsupportedOperationException();
    }

    public static void showToasts(final String msg) {

        showToasts(msg, Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
    }

    public static void showToasts(final String msg, int time, int target) {
        if (msg == null || msg.equalsIgnoreCase("")) {
            return;
        }
        long thisTime = System.currentTimeMillis();
        // For example, "Saved" at 0 ms followed by "saved" at 1500 ms is dropped, while at 2500 ms
        // it is shown. Math.abs keeps the check working if the clock moves backwards.
        if (msg.equalsIgnoreCase(lastToast) && (Math.abs(thisTime - lastToastTime) <= 2000)) {
            return;
        }
        // Any failure while inflating or showing is only logged, and the last text and time are
        // not updated.
        try {
            LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
            View layout = inflater.inflate(R.layout.base_toasts, null);
            TextView text = layout.findViewById(R.id.tv_toast);
            text.setText(msg);
            mToast = new Toast(AppContext.getInstance());
            mToast.setView(layout);
            mToast.setGravity(target, 0, 0);
            mToast.setDuration(time);
            mToast.show();
            lastToast = msg;
            lastToastTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    public static void showToastError(final String msg, int y) {
        // 1000 is passed as the duration, and the gravity is then offset by y.
        showToastError(msg, 1000, Gravity.TOP | Gravity.FILL_HORIZONTAL, y);
    }

    public static void showToastError(final String msg, int time, int target, int y) {
        if (msg == null || msg.equalsIgnoreCase("")) {
            return;
        }
        long thisTime = System.currentTimeMillis();
        // Uses the same 2000 ms duplicate rule as showToasts.
        if (!(msg.equalsIgnoreCase(lastToast) && (Math.abs(thisTime - lastToastTime) <= 2000))) {
            LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
            View layout = inflater.inflate(R.layout.base_toast_error, null);
            TextView text = layout.findViewById(R.id.tv_toast_error);
            text.setText(msg);
            mToast = new Toast(AppContext.getInstance());
            mToast.setView(layout);
            mToast.setGravity(target, 0, y);
            mToast.setDuration(time);
            mToast.show();
            lastToast = msg;
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * Cancels only the most recently created toast.
     */
    public static void hide() {
        if (mToast != null)
            mToast.cancel();
    }

}
