/*
 * Holds the integer error codes 70001 to 70003 for unknown, local network and server data
 * failures. The class cannot be instantiated.
 */
package com.talreria.proxy.common;

public class CommErrorCode {
    private CommErrorCode() {
        throw new UnsupportedOperationException();
    }



    /**
     * 未知错误
     */
    public static final int ERROR_CODE_UNKNOWN = 70001;

    /**
     * 本地网络错误
     */
    public static final int ERROR_CODE_LOCAL_NETWORK = 70002;

    /**
     * 服务端数据异常
     */
    public static final int ERROR_CODE_SERVER_DATA = 70003;
}
