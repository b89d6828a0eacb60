/*
 * Builds the signed HTTP headers sent with API requests, in two variants: an anonymous one, and
 * one that also carries the logged-in session id, uid and user name. Each method reads the app
 * version, channel name and device UUID and takes one timestamp in seconds. It then joins selected
 * header fields as key=value pairs with & in alphabetical key order, appends the signing key and
 * sends the MD5 digest as zm-sign. The timestamp and device id are computed once per call, so the
 * signed values equal the ones placed in the headers.
 */
package com.talreria.proxy.common;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;

/**
 * ok头部信息
 */
public class OkHead {
    private OkHead() {
        throw new UnsupportedOperationException();
    }

    //设备类型
    private final static String android = "android";


    /**
     * Appended right after the last value with no separator before hashing, so it takes part in
     * the digest but is never sent as a header.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";


    /**
     * 获取常用参数头部
     *
     * @param context 上下文
     * @return
     */
    public static HttpHeaders getCommonHead(Context context) {
        String version = AppContext.getInstance().getVersion();
        String deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
        // Whole seconds, e.g. 123456789 ms becomes "123456"; this same string is both signed and
        // sent.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Keys appear in alphabetical order. zm-new-trial and the empty session fields put below
        // are sent but are not part of this string, so only the keys listed here are covered by
        // zm-sign.
        StringBuilder sb = new StringBuilder()
                .append("zm-auth-name").append("=").append("zmdl")
                .append("&")
                .append("zm-language").append("=").append("cn")
                .append("&")
                .append("zm-oem").append("=").append("zhimadaili")
                .append("&")
                .append("zm-channel").append("=").append(AppContext.getInstance().getChannelName())
                .append("&")
                .append("zm-platform").append("=").append("android")
                .append("&")
                .append("zm-timestamp").append("=").append(timestamp)
                .append("&")
                .append("zm-union-id").append("=").append(deviceId)
                .append("&")
                .append("zm-version").append("=").append(version)
                .append(SIGN_KEY);
        // The digest covers the timestamp, so it changes every second even when nothing else does.
        String sign = MD5Util.md5(sb.toString());
        HttpHeaders head = new HttpHeaders();
        head.put("zm-auth-name", "zmdl");
        head.put("zm-platform", android);
        head.put("zm-version", version);
        head.put("zm-union-id", deviceId);
        head.put("zm-oem","zhimadaili");
        head.put("zm-channel",AppContext.getInstance().getChannelName());
        // Sent empty in the anonymous variant; these three keys are left out of its signed string.
        head.put("zm-session-id", "");
        head.put("zm-uid", "");
        head.put("zm-username", "");
        head.put("zm-timestamp", timestamp);
        head.put("zm-language", "cn");
        head.put("zm-new-trial", "1");
        head.put("zm-sign", sign);

        return head;
    }


    /**
     * 需要登录状态接口
     *
     * @param context
     * @return
     */
    public static HttpHeaders getCommonHeadToken(Context context) {
        // Session and user values come from the account and user singletons at call time, so the
        // headers carry whatever those models hold at that moment.
        String sessionId = AccountModel.getInstance().getSessionId();
        String username = UserModel.getInstance().getUsername();
        // String.valueOf turns the uid into text so the exact same string is both signed and sent.
        String uid = String.valueOf(UserModel.getInstance().getUid());
        String version = AppContext.getInstance().getVersion();
        String deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Same scheme as the anonymous header, with zm-session-id, zm-uid and zm-username placed
        // in their alphabetical positions among the other keys.
        StringBuilder sb = new StringBuilder()
                .append("zm-auth-name").append("=").append("zmdl")
                .append("&")
                .append("zm-language").append("=").append("cn")
                .append("&")
                .append("zm-oem").append("=").append("zhimadaili")
                .append("&")
                .append("zm-channel").append("=").append(AppContext.getInstance().getChannelName())
                .append("&")
                .append("zm-platform").append("=").append("android")
                .append("&")
                .append("zm-session-id").append("=").append(sessionId)
                .append("&")
                .append("zm-timestamp").append("=").append(timestamp)
                .append("&")
                .append("zm-uid").append("=").append(uid)
                .append("&")
                .append("zm-union-id").append("=").append(deviceId)
                .append("&")
                .append("zm-username").append("=").append(username)
                .append("&")
                .append("zm-version").append("=").append(version)
                .append(SIGN_KEY);
        String sign = MD5Util.md5(sb.toString());
        HttpHeaders head = new HttpHeaders();
        head.put("zm-auth-name", "zmdl");
        head.put("zm-platform", android);
        head.put("zm-version", version);
        head.put("zm-union-id", deviceId);
        head.put("zm-oem","zhimadaili");
        head.put("zm-channel",AppContext.getInstance().getChannelName());
        head.put("zm-session-id", sessionId);
        head.put("zm-uid", uid);
        head.put("zm-username", username);
        head.put("zm-timestamp", timestamp);
        head.put("zm-language", "cn");
        head.put("zm-new-trial", "1");
        head.put("zm-sign", sign);

        return head;
    }


}
