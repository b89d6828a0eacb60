/*
 * Bridges OkGo's callbacks to two hooks. onSuccess hands the body parsed by JsonCallback to
 * onSucc. onError turns whatever exception OkGo reports into an ApiException for onFail, whose
 * default shows that message as a toast.
 */
package com.talreria.proxy.api.callback;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.common.CommErrorCode;
import com.talreria.proxy.util.core.ToastUtil;

import org.json.JSONException;

import java.io.IOException;

/**
 * API callback: onSucc gets the parsed body; every failure reaches onFail as an ApiException.
 */
public abstract class BaseCallback<T> extends JsonCallback<T> {

    public abstract void onSucc(T data);

    public void onFail(ApiException e) {
        ToastUtil.showToasts(e.getErrMsg());
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSucc(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        // ApiException passes through unchanged and IOException becomes the local-network code.
        // HttpException or a JSON parse error becomes the server-data code. Anything else,
        // including a null exception (instanceof is false), becomes the unknown code.
        Throwable t = response.getException();
        if (t instanceof ApiException) {
            onFail((ApiException) t);
        } else if (t instanceof IOException) {
            onFail(new ApiException(String.valueOf(CommErrorCode.ERROR_CODE_LOCAL_NETWORK), "本地网络错误"));
        } else if (t instanceof HttpException || t instanceof JSONException || t instanceof JsonParseException) {
            onFail(new ApiException(String.valueOf(CommErrorCode.ERROR_CODE_SERVER_DATA), "服务端数据异常"));
        } else {
            onFail(new ApiException(String.valueOf(CommErrorCode.ERROR_CODE_UNKNOWN), "未知错误"));
        }
    }
}
