// Stand-in for the OkGo 3 HTTP library (com.lzy.okgo), written on top of okhttp3: the shared
// client, the common headers copied into each new request, request factories and cancel by tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Call> liveCalls = new ArrayList<>();
    private Handler delivery;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        // Built lazily with okhttp's defaults; OkGo's own default client has longer timeouts and a
        // logging interceptor.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** Merges the given headers into the common ones; a later request copies them when it is made. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Main-thread handler the callbacks are delivered on. */
    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    /** Cancels every call with this tag that has not delivered its callbacks yet. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (liveCalls) {
            Iterator<Call> it = liveCalls.iterator();
            while (it.hasNext()) {
                Call call = it.next();
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    it.remove();
                }
            }
        }
    }

    public void addCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.remove(call);
        }
    }
}
