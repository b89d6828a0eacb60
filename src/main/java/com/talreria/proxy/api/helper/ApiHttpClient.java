/*
 * Sends POST requests through OkGo and hands each response to a JsonCallback. Before every request
 * it adds either the token head or the plain head from OkHead to OkGo's singleton common headers,
 * so those headers also go with later requests. Relative paths are prefixed with
 * ConfigContant.BASE_URL(), or with BASE_API() for payPost. The postno methods and the
 * three-argument post take a full URL and always use the token head. A params map becomes a JSON
 * body, and a File goes up as a form part.
 */
package com.talreria.proxy.api.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.api.callback.JsonCallback;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.common.OkHead;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class ApiHttpClient {

	/**
	 * Throws so the class stays static-only, even if the constructor is reached by reflection.
	 */
	private ApiHttpClient() {
		throw new IllegalStateException("ApiHttpClient class");
	}

	public static void post(String url, Map<String, String> params,
							JsonCallback callback, Object tag,boolean setToken) {
		JSONObject jsonObject = new JSONObject(params);
		OkGo.getInstance().addCommonHeaders(getHead(setToken));
		OkGo.post(getAbsoluteApiUrl(url)).tag(tag).upJson(jsonObject)
				.execute(callback);
	}

	public static void payPost(String url, Map<String, String> params,
							JsonCallback callback, Object tag,boolean setToken) {
		JSONObject jsonObject = new JSONObject(params);
		OkGo.getInstance().addCommonHeaders(getHead(setToken));
		OkGo.post(getAbsoluteApiPayUrl(url)).tag(tag).upJson(jsonObject)
				.execute(callback);
	}



	public static void post(String url,
							JsonCallback callback, Object tag,boolean setToken) {
		OkGo.getInstance().addCommonHeaders(getHead(setToken));
		OkGo.post(getAbsoluteApiUrl(url)).tag(tag)
				.execute(callback);
	}
	public static void post(String url,
							JsonCallback callback, Object tag) {
		OkGo.getInstance().addCommonHeaders(getHead(true));
		// url is used unchanged, so callers must pass a complete address, not a path.
		OkGo.post(url).tag(tag)
				.execute(callback);
	}

	public static void postno(String url,Map<String, String> params,
							  JsonCallback callback, Object tag) {
		JSONObject jsonObject = new JSONObject(params);
		OkGo.getInstance().addCommonHeaders(getHead(true));
		OkGo.post(url).tag(tag).upJson(jsonObject)
				.execute(callback);
	}

	public static void postno(String url, File file,
							  JsonCallback callback, Object tag) {
		OkGo.getInstance().addCommonHeaders(getHead(true));
		OkGo.post(url).tag(tag).params("f", file)
				.execute(callback);
	}

    private static HttpHeaders getHead(boolean setToken) {
        if (setToken) return OkHead.getCommonHeadToken(AppContext.getInstance());
        else return OkHead.getCommonHead(AppContext.getInstance());
    }

	public static void post(String url, File file, JsonCallback callback,
							Object tag,boolean setToken) {
		OkGo.getInstance().addCommonHeaders(getHead(setToken));
		// The file goes under form field "file" here, while postno uses "f".
		OkGo.post(getAbsoluteApiUrl(url)).tag(tag).params("file", file)
				.execute(callback);
	}

	/**
	 * Plain concatenation with no separator, so a path such as "account/quit" is appended directly
	 * to whatever BASE_URL() returns.
	 */
	private static String getAbsoluteApiUrl(String path) {
		return ConfigContant.BASE_URL() + path;
	}

	private static String getAbsoluteApiPayUrl(String path) {
		return ConfigContant.BASE_API() + path;
	}
	
}
