/*
 * Static access to Gson. A shared Gson, created on first use, handles default parsing and
 * serialization, while the builder overloads create a new Gson from the caller's builder on every
 * call.
 */
package cn.com.lanrerex.kkzx.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonHelper {
	private static Gson gson;

	private GsonHelper() {
	}

	private static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		// Gson returns null for null JSON input.
		return getGson().fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	public static <T> T fromJson(GsonBuilder builder, String json,
			Class<T> classOfT) {
		// The builder's settings apply only to this call; the shared instance is not changed.
		return builder.create().fromJson(json, classOfT);
	}

	public static <T> T fromJson(GsonBuilder builder, String json,
			Type typeOfT) {
		return builder.create().fromJson(json, typeOfT);
	}

	public static String toJson(Object src) {
		return getGson().toJson(src);
	}
}
