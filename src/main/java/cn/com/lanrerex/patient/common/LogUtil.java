/*
 * Both methods pass the message unchanged to DebugLog.logDebug, so they behave alike.
 */
package cn.com.lanrerex.patient.common;

/**
 * 调试日志，输出与 DebugLog 相同（只在调试版输出）。
 */
public class LogUtil {
	public static void log(String message) {
		DebugLog.logDebug(message);
	}

	public static void debug(String message) {
		DebugLog.logDebug(message);
	}
}
