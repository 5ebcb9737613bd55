/*
 * Debug-only logging helpers gated by the static DEBUG flag, which init sets from the app's
 * debuggable flag. Every output method returns early when DEBUG is false or its message is null.
 * Long messages are capped at 2900 characters: printLong splits them into chunks, while the
 * Log-based methods keep only the first 2900.
 */
package cn.com.lanrerex.kkzx.base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class DebugLog {
	public static boolean DEBUG = false;

	public static void init(Context context) {
		// Must run before any logging, since DEBUG starts false and stays false otherwise.
		DEBUG = isDebuggable(context);
	}

	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		try {
			// Any exception, such as one from a null context, leaves the result false.
			if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				debuggable = true;
			}
		} catch (Exception e) {

		}
		return debuggable;
	}

	public static final void logException(Exception ex) {
		if (!DEBUG || ex == null) {
			return;
		}
		ex.printStackTrace();
	}

	public static final void printLong(String msg) {
		if (!DEBUG || msg == null) {
			return;
		}
		while (msg.length() > 0) {
			int len = msg.length();
			// For example, a 6000-character message prints as 2900, 2900 and then 200 characters.
			if (len > 2900) {
				len = 2900;
			}
			System.out.println(msg.substring(0, len));
			msg = msg.substring(len);
		}
	}

	public static final void printErr(String msg) {
		if (!DEBUG || msg == null) {
			return;
		}
		System.err.println(msg);
	}

	public static final void logError(String msg) {
		if (!DEBUG || msg == null) {
			return;
		}

		// A message of exactly 2900 characters takes the else branch, where substring(0, 2900)
		// leaves it unchanged.
		if (msg.length() < 2900) {
			Log.e("Tag", msg);
		} else {
			msg = msg.substring(0, 2900);
			Log.e("Tag", msg);
		}

	}
	
	public static final void logDebug(String msg) {
		if (!DEBUG || msg == null) {
			return;
		}

		if (msg.length() < 2900) {
			Log.d("Tag", msg);
		} else {
			msg = msg.substring(0, 2900);
			Log.d("Tag", msg);
		}

	}

	public static final void logThrowable(String msg, Throwable throwable) {
		if (!DEBUG || msg == null) {
			return;
		}

		if (msg.length() < 2900) {
			Log.e("Tag", msg, throwable);
		} else {
			msg = msg.substring(0, 2900);
			Log.e("Tag", msg, throwable);
		}
	}
}
