// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: logs under a settable tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static String customTagPrefix = "";

	private static String tag() {
		return customTagPrefix == null || customTagPrefix.length() == 0 ? "xUtils" : customTagPrefix;
	}

	public static void d(String content) {
		Log.d(tag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(tag(), String.valueOf(content));
	}
}
