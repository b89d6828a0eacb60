package com.talreria.proxy.api;

/**
 * Server envelope {ret, code, msg, data}; Gson fills it by reflection (JsonConvert).
 */
public class BaseResponse<T> {

    private int ret;
    private String code;
    private String msg;
    /**
     * Public so callers read the payload directly; stays null when the JSON has no data field.
     */
    public T data;

    public BaseResponse(int ret, String code, String msg) {
        this.ret = ret;
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
