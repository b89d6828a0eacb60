// Stand-in for OkGo's request.Request: url, tag and headers (the common headers are copied when
// the request is made); execute sends it with the shared okhttp client and reports to the
// callback. A call whose tag was cancelled reports nothing.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** "GET" or "POST" with its body. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    protected okhttp3.Request generateRequest() {
        Headers.Builder hb = new Headers.Builder();
        for (String name : headers.getNames()) {
            String value = headers.get(name);
            if (value != null) hb.addUnsafeNonAscii(name, value);
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).headers(hb.build()).tag(tag);
        return method(builder).build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        // The call is sent once; OkGo retries a failed call up to its retry count, three by
        // default, before reporting an error.
        final Call call = okGo.getOkHttpClient().newCall(generateRequest());
        okGo.addCall(call);
        okGo.getDelivery().post(() -> {
            if (!call.isCanceled()) callback.onStart(this);
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, call, Response.<T>error(call, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(callback, call, Response.<T>error(call, response, new HttpException(code, response.message())));
                    return;
                }
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(response), call, response);
                } catch (Throwable t) {
                    result = Response.error(call, response, t);
                }
                deliver(callback, call, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Call call, final Response<T> result) {
        OkGo.getInstance().getDelivery().post(() -> {
            OkGo.getInstance().removeCall(call);
            if (call.isCanceled()) return;
            if (result.isSuccessful()) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
