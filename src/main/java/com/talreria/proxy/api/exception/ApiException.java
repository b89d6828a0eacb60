package com.talreria.proxy.api.exception;

/**
 * Error reported by the server (or mapped by BaseCallback); getMessage() is the server's msg.
 */
public class ApiException extends Exception {

    private String errCode;
    private String errMsg;
    /**
     * Extra payload sent with the error; null when built with the two-argument constructor.
     */
    private String retData;

    public ApiException(String errCode, String errMsg) {
        this(errCode, errMsg, null);
    }

    public ApiException(String errCode, String errMsg, String retData) {
        // errMsg is also the exception message, so getMessage() and getErrMsg() match.
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.retData = retData;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getRetData() {
        return retData;
    }
}
