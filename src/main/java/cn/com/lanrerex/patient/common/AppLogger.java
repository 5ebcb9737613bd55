/*
 * Forwards every log call to DebugLog. The four message methods all go to logDebug and differ only
 * in name, while error goes to logException.
 */
package cn.com.lanrerex.patient.common;

/**
 * 调试日志，输出与 DebugLog 相同（只在调试版输出）。
 */
public class AppLogger {
	public static void d(String message) {
		DebugLog.logDebug(message);
	}

	public static void info(String message) {
		DebugLog.logDebug(message);
	}

	public static void debug(String message) {
		DebugLog.logDebug(message);
	}

	public static void verbose(String message) {
		DebugLog.logDebug(message);
	}

	public static void error(Exception e) {
		DebugLog.logException(e);
	}
}
