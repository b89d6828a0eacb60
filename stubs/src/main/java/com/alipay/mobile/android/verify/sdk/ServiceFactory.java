// Stand-in for the Alipay identity-verification SDK (com.alipay.mobile.android.verify.sdk): no
// Alipay app here, so the service opens nothing and answers resultStatus "9001" (the
// verification went on elsewhere; the app then asks its own server for the result) on the main
// thread.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static IService build() {
        return new IService() {
            @Override
            public String getBizCode(Context context) {
                return "FACE";
            }

            @Override
            public void startService(Activity activity, JSONObject request, ICallback callback) {
                final Map<String, String> result = new HashMap<>();
                result.put("resultStatus", "9001");
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
            }
        };
    }
}
