// Stand-in for OkGo's exception.HttpException: an HTTP 404 or 5xx answer, given to onError.
package com.lzy.okgo.exception;

public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
