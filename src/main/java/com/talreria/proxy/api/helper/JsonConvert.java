/*
 * Turns an OkHttp response into an object of the converter's target type for OkGo. The target is a
 * Class or Type passed to the constructor, or else the type argument of a subclass, resolved once
 * and kept in type. Plain classes, String, JSONObject and JSONArray are read directly. For
 * BaseResponse<X>, the envelope's ret is checked: a nonzero ret becomes an ApiException, and a
 * zero ret is parsed by Gson into the full type.
 */
package com.talreria.proxy.api.helper;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

	private Type type;
	private Class<T> clazz;

	public JsonConvert() {
	}

	public JsonConvert(Type type) {
		this.type = type;
	}

	public JsonConvert(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public T convertResponse(Response response) throws Throwable {
		if (type == null) {
			if (clazz != null) {
				return parseClass(response, clazz);
			}
			// Reached only when neither constructor argument was given, so it needs a subclass
			// that fixes T, for example new JsonConvert<Foo>(){}. The result is cached in type for
			// later responses.
			type = ((ParameterizedType) getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
		}
		if (type instanceof ParameterizedType) {
			return parseParameterizedType(response, (ParameterizedType) type);
		} else if (type instanceof Class) {
			return parseClass(response, (Class<?>) type);
		} else {
			return parseType(response, type);
		}
	}

	private T parseClass(Response response, Class<?> rawType) throws Exception {
		if (rawType == null)
			return null;
		ResponseBody body = response.body();
		if (body == null)
			return null;
		JsonReader jsonReader = new JsonReader(body.charStream());
		if (rawType == String.class) {
			// noinspection unchecked
			return (T) body.string();
		} else if (rawType == JSONObject.class) {
			// noinspection unchecked
			return (T) new JSONObject(body.string());
		} else if (rawType == JSONArray.class) {
			// noinspection unchecked
			return (T) new JSONArray(body.string());
		} else {
			T ob = Convert.fromJson(jsonReader, rawType);
			response.close();
			return ob;
		}
	}

	private T parseType(Response response, Type type) {
		if (type == null) {
			return null;
		}
		ResponseBody body = response.body();
		if (body == null){
			return null;
		}
		JsonReader jsonReader = new JsonReader(body.charStream());
		T ob = Convert.fromJson(jsonReader, type);
		response.close();
		return ob;
	}

	private T parseParameterizedType(Response response, ParameterizedType type)
			throws Exception {

		if (type == null) {
			return null;
		}
		ResponseBody body = response.body();
		if (body == null)
			return null;
		JsonReader jsonReader = new JsonReader(body.charStream());
		Type rawType = type.getRawType(); // Baseresponse
		Type typeArgument = type.getActualTypeArguments()[0]; // data
		// Any parameterized type other than BaseResponse, such as List<Foo>, goes straight to
		// Gson.
		if (rawType != BaseResponse.class) {
			T ob = Convert.fromJson(jsonReader, type);
			response.close();
			return ob;
		} else {
			// Baseresponse<T>
			JSONObject jsonObject = new JSONObject(response.body().string());
			// optInt gives 0 when ret is absent, so a body without ret counts as success.
			int ret = jsonObject.optInt("ret");
			// "code" and "msg" are kept as they are. For example,
			// {"ret":0,"code":"ok","msg":"x"} gives BaseResponse(0, "ok", "x").
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			// With Void, success yields only ret, code and msg. For example, {"ret":3,"msg":"m"}
			// throws ApiException("3", "m").
			if (typeArgument == Void.class) {
				// noinspection unchecked
				if (ret != 0) {
					response.close();
					throw new ApiException(String.valueOf(ret), msg);
				} else {
					return (T) new BaseResponse<Object>(ret, code, msg);
				}
			} else {
				if (ret != 0) {
					String retData = jsonObject.optString("ret_data");
					response.close();
					// Here the error carries the server code instead of ret, plus the ret_data
					// string.
					throw new ApiException(code, msg,retData);
				} else {
					T ob = null;
					try {
						ob = Convert.fromJson(jsonObject.toString(), type);
					}catch (Exception e){
						// If Gson cannot map the body onto the full type, a bare BaseResponse with
						// ret, code and msg is returned instead.
						ob=(T) new BaseResponse<Object>(ret, code, msg);
					}finally {
						response.close();
					}
					return ob;
				}
			}
		}
	}
}
