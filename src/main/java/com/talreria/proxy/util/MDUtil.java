package com.talreria.proxy.util;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Request digests (sign, token) and the local IP address.
 */
public class MDUtil {

    private MDUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same result as MD5Util.md5; used for request sign values.
     */
    public static String mdEncrypt(String str) {
        return MD5Util.md5(str);
    }

    public static String getIPAddress(boolean useIPv4) {
        return NetworkUtils.getIPAddress(useIPv4);
    }
}
