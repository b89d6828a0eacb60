package com.talreria.proxy.api.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.talreria.proxy.api.helper.JsonConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Converts the response with JsonConvert, using the type argument of the anonymous subclass,
 * e.g. new BaseCallback<BaseResponse<Foo>>(){}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Needs the runtime class to directly extend a parameterized callback. A raw subclass
        // makes this cast fail.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
