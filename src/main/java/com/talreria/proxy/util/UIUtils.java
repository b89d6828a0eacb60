package com.talreria.proxy.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.RegexUtils;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.SpeedApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * UI helpers.
 */
public class UIUtils {

    private UIUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether a QQ client is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)
                    || "com.tencent.tim".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param millis time in milliseconds
     */
    public static String timeStamp2Date(String millis, String format) {
        // millis must be a decimal long or parseLong throws. The date is formatted in the default
        // locale and time zone.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to nearest for positive values: 1 dp at density 1.5 gives 2 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Asks the server to lift the site blocking for this user.
     */
    public static void excludeShield(Context context) {
        // Asynchronous; success is ignored and failure is only logged.
        SpeedApi.excludeShield(new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {
            }

            @Override
            public void onFail(ApiException e) {
                LogUtil.e("excludeShield", e.getErrMsg());
            }
        }, context);
    }

    /**
     * Directory of the line cache files, without a trailing "/".
     */
    public static String getFilePath(Context context) {
        // App-private storage, removed with the app.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Mainland ID card number (18 digits): area code, birth date and check digit.
     */
    public static boolean checkIdentityCode(String code) {
        return RegexUtils.isIDCard18Exact(code);
    }

    /**
     * Masks a name or number for display: first and last character kept, "*" between.
     */
    public static String commonDisplay(String str) {
        if (str == null || str.length() < 2) {
            // null and one-character strings are returned unchanged.
            return str;
        }
        StringBuilder sb = new StringBuilder().append(str.charAt(0));
        for (int i = 1; i < str.length() - 1; i++) {
            sb.append('*');
        }
        // With two characters only the first is kept: "ab" gives "a*", while "abcd" gives "a**d".
        if (str.length() > 2) {
            sb.append(str.charAt(str.length() - 1));
        } else {
            sb.append('*');
        }
        return sb.toString();
    }
}
