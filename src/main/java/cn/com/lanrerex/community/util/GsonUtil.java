/*
 * Holds two Gson instances built once when the class loads: a default one, and one that leaves
 * "keyvalue" and "rd" fields out when writing JSON but still reads them when parsing.
 */
package cn.com.lanrerex.community.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
	
	private static final Gson gson;
	
	private static final Gson gsonWithExclusion;
	
	static {
		gson = new Gson();
		
		gsonWithExclusion = new GsonBuilder()
			.addSerializationExclusionStrategy(new GsonExclusionStrategy())
			.create();
	}

	public static Gson getGson() {
		return gson;
	}

	public static Gson getGsonWithExclusion() {
		return gsonWithExclusion;
	}

	
}
