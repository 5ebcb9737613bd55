/*
 * Formats millisecond timestamps and Date objects, parses server date strings of several lengths,
 * and counts the days in a month. A new SimpleDateFormat is built on each call, so no formatter
 * instance is shared between calls.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析（测量时间以毫秒保存）
 */
public class DateUtils {

	/** 与服务端交换的日期格式 */
	public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	public static String formatDate(long millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatTime(long millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).format(date);
	}

	/**
	 * Reads a server date such as "2015-06-01T08:30:00.123", "2015-06-01 08:30:00" or
	 * "2015-06-01"; returns null for empty or unreadable text.
	 */
	public static Date parseDate(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		// 'T' becomes a space and the fraction from the first dot is cut, so
		// "2015-06-01T08:30:00.123" becomes "2015-06-01 08:30:00".
		String s = text.trim().replace('T', ' ');
		int dot = s.indexOf('.');
		if (dot > 0) {
			s = s.substring(0, dot);
		}
		// The pattern is picked by length: 10 characters or fewer use date only, exactly 16 such
		// as "2015-06-01 08:30" use minutes, and anything else longer uses seconds.
		String pattern = s.length() > 10 ? SERVER_PATTERN : "yyyy-MM-dd";
		if (s.length() == 16) {
			pattern = "yyyy-MM-dd HH:mm";
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	// 某年某月（1-12）的天数
	public static int getDaysOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time fields so only the year and month count; with year 2016
		// and month 2, the result is 29.
		c.clear();
		c.set(Calendar.YEAR, year);
		// Calendar months are 0-based, so the 1-12 input is shifted down by one.
		c.set(Calendar.MONTH, month - 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getDaysInMonth(int year, int month) {
		return getDaysOfMonth(year, month);
	}
}
