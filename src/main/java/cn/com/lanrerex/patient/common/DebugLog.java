/*
 * Debug output helpers that print to stdout, stderr or the Android log only while debugEnabled is
 * true. The flag starts false and initDebugFlag sets it from the app's debuggable flag, so nothing
 * prints before that call.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 打印工具类
 */
public final class DebugLog {

	public static boolean debugEnabled = false;

	public static void initDebugFlag(Context context) {
		debugEnabled = isDebuggable(context);
	}

	public static boolean isDebuggable(Context ctx) {
		boolean debuggable = false;
		try {
			ApplicationInfo appinfo = ctx.getApplicationInfo();
			// Any failure while reading the application info leaves the result false, so output
			// stays off.
			debuggable = ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		} catch (Exception e) {
		}
		return debuggable;
	}

	public final static void logException(Exception any) {
		if (debugEnabled && any != null) {
			any.printStackTrace();
		}
	}

	/**
	 * 用System.out.println打印一段文字
	 * 
	 * @param context
	 */
	public final static void printLong(String context) {
		if (debugEnabled && context != null) {
			// Prints in chunks of at most 2900 characters; e.g. 6000 characters print as 2900,
			// 2900 and 200.
			while (context.length() > 0) {
				// 分段打印，每段最多2900个字符
				int len = context.length() > 2900 ? 2900 : context.length();
				System.out.println(context.substring(0, len));
				context = context.substring(len);
			}
		}
	}

	public final static void printErr(String context) {
		if (debugEnabled && context != null) {
			System.err.println(context);
		}
	}

	/**
	 * 用Log.e打印一段文字
	 * 
	 * @param context
	 */
	public final static void logError(String context) {
		if (debugEnabled && context != null) {
			// Unlike printLong, longer text is cut to its first 2900 characters and the rest is
			// dropped.
			if (context.length() < 2900) {
				Log.e("Tag", context);
			} else {
				Log.e("Tag", context.substring(0, 2900));
			}
		}
	}

	/**
	 * 用Log.d打印一段文字
	 * 
	 * @param context
	 */
	public final static void logDebug(String context) {
		if (debugEnabled && context != null) {
			if (context.length() < 2900) {
				Log.d("Tag", context);
			} else {
				Log.d("Tag", context.substring(0, 2900));
			}
		}
	}

	/**
	 * Alias for logDebug.
	 */
	public final static void log(String context) {
		logDebug(context);
	}
}
