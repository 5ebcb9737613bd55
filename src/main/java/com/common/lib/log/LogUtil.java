/*
 * Static logging switchboard shared by the whole process. Every level method does nothing until
 * enable() is called. After that, each one prints "tag:message" to System.out, optionally logs to
 * android.util.Log, and passes the message without its tag to LogStore.write once init() has
 * supplied a context.
 */
package com.common.lib.log;

import android.content.Context;
import android.util.Log;

import com.common.lib.store.LogStore;

public class LogUtil {
	
	/**
	 * No method here sets this back to false, so once logging is enabled it stays on for the
	 * process. androidLogEnabled and consoleEnabled likewise have no setters.
	 */
	private static boolean enabled = false;
	private static Context context;
	private static boolean androidLogEnabled = false;
	private static boolean consoleEnabled = true;
	private static boolean fileLogEnabled = true;
	private static String tag;

	public static void enable() {
		enabled = true;
	}

	public static boolean isFileLogEnabled() {
		return fileLogEnabled ;
	}

	public static boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Until this is called, context stays null and file logging is skipped, even though
	 * fileLogEnabled defaults to true.
	 */
	public static void init(Context context, boolean fileLogEnabled) {
		LogUtil.fileLogEnabled = fileLogEnabled;
		LogUtil.context = context;
	}
	
	public static void info(String tag, String message) {
		if (isReady()) {
			if (androidLogEnabled) {
				Log.i(tag, message);
			}
			printConsole(tag, message);
			if (isFileLogEnabled()&& context!=null) {
				LogStore.write(context, message);
			}
		}
	}
	public static void error(String tag, String message) {
		if (isReady()) {
			if (androidLogEnabled) {
				Log.e(tag, message);
			}
			printConsole(tag, message);
			if (isFileLogEnabled()&& context!=null) {
				LogStore.write(context, message);
			}
		}
	}

	public static void warn(String tag, String message) {
		if (isReady()) {
			if (androidLogEnabled) {
				Log.w(tag, message);
			}
			printConsole(tag, message);
			if (isFileLogEnabled()&& context!=null) {
				LogStore.write(context, message);
			}
		}
	}

	public static void verbose(String tag, String message) {
		if (isReady()) {
			if (androidLogEnabled) {
				Log.v(tag, message);
			}
			printConsole(tag, message);
			if (isFileLogEnabled()&& context!=null) {
				LogStore.write(context, message);
			}
		}
	}

	private static boolean isReady() {
		return enabled;
	}

	private static void printConsole(String tag, String message) {
		if (consoleEnabled) {
			System.out.println(tag + ":" + message);
		}
	}

}
