package cn.com.lanrerex.patient.util;

/**
 * 字符串工具。
 */
public class StringUtil {
	public static String trimToEmpty(String s) {
		return s == null ? "" : s.trim();
	}
}
