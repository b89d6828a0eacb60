/*
 * Keeps one shared Gson instance behind static fromJson and toJson overloads, each of which
 * forwards to the matching Gson call.
 */
package com.talreria.proxy.api.helper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

	private Convert() {
		throw new IllegalStateException("Convert class");
	}

	/**
	 * The JVM initializes this holder, and so creates the Gson, only on the first call to
	 * create(), and only once.
	 */
	private static class GsonHolder {
		private static Gson gson = new Gson();
	}

	private static Gson create() {
		return GsonHolder.gson;
	}

	public static <T> T fromJson(String json, Class<T> classOfT)
			throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, classOfT);
	}

	/**
	 * JsonSyntaxException and JsonIOException are unchecked, so this overload can throw them too
	 * even though it does not declare them.
	 */
	public static <T> T fromJson(String json, Type typeOfT) {
		return create().fromJson(json, typeOfT);
	}

	public static <T> T fromJson(JsonReader reader, Type typeOfT)
			throws JsonIOException, JsonSyntaxException {
		return create().fromJson(reader, typeOfT);
	}

	public static <T> T fromJson(Reader json, Class<T> classOfT)
			throws JsonSyntaxException, JsonIOException {
		return create().fromJson(json, classOfT);
	}

	public static <T> T fromJson(Reader json, Type typeOfT)
			throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, typeOfT);
	}

	public static String toJson(Object src) {
		return create().toJson(src);
	}

	public static String toJson(Object src, Type typeOfSrc) {
		return create().toJson(src, typeOfSrc);
	}
}
