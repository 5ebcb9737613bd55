/*
 * Rewrites year, month and day strings split by slashes or dashes as zero-padded yyyy-MM-dd, and
 * maps a month number to its Chinese name.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.common.DebugLog;

public class DateFormatHelper {
	public static Boolean enabled = false;

	static final String[] MONTH_NAMES_EN = new String[] { "JANUARY",
			"FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST",
			"SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };

	static final String[] MONTH_NAMES_ZH = new String[] { "一月", "二月", "三月",
			"四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };

	/**
	 * monthInt is one-based, 1 to 12; 0 or 13 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getChineseMonth(int monthInt) {
		return MONTH_NAMES_ZH[monthInt - 1];
	}

	/**
	 * A null date throws NullPointerException at contains.
	 */
	public static String toDashedDate(String date) {
		DebugLog.printLong("日期为：" + date);
		if (date.contains("/")) {
			int yearSlashIndex = date.indexOf("/");
			int monthSlashIndex = date.lastIndexOf("/");
			// The day ends at the space before the time, or at the end when there is no time part.
			// For example, "2016/8/2 9:14" gives "2016-08-02".
			int blankSplitIndex = date.contains(" ") ? date.indexOf(" ") : date.length();
			String year = date.substring(0, yearSlashIndex);
			year = padNumber(year, 4);
			String month = date.substring(yearSlashIndex + 1, monthSlashIndex);
			month = padNumber(month, 2);
			String day = date.substring(monthSlashIndex + 1, blankSplitIndex);
			day = padNumber(day, 2);
			return year + "-" + month + "-" + day;
		} else {
			// Same split with dashes. An ISO value such as "2016-08-22T09:14" has no space, so the
			// day text "22T09:14" fails in padNumber with NumberFormatException; a string with
			// fewer than two separators throws from substring.
			int yearSlashIndex = date.indexOf("-");
			int monthSlashIndex = date.lastIndexOf("-");
			int blankSplitIndex = date.contains(" ") ? date.indexOf(" ") : date.length();
			String year = date.substring(0, yearSlashIndex);
			year = padNumber(year, 4);
			String month = date.substring(yearSlashIndex + 1, monthSlashIndex);
			month = padNumber(month, 2);
			String day = date.substring(monthSlashIndex + 1, blankSplitIndex);
			day = padNumber(day, 2);
			return year + "-" + month + "-" + day;
		}

	}

	/**
	 * type is the target width, 2 or 4; any other width returns the plain number. Parsing drops
	 * leading zeros first, so "8" becomes "08" and year "16" becomes "0016"; non-digit text throws
	 * NumberFormatException.
	 */
	private static String padNumber(String number, int type) {
		String dgt = "";
		if (type == 2) {
			if (Integer.parseInt(number) < 10) {
				dgt = "0" + Integer.parseInt(number);
			} else {
				dgt = "" + Integer.parseInt(number);
			}
		} else if (type == 4) {
			if (Integer.parseInt(number) < 10) {
				dgt = "000" + Integer.parseInt(number);
			} else if (Integer.parseInt(number) < 100
					&& Integer.parseInt(number) >= 10) {
				dgt = "00" + Integer.parseInt(number);
			} else if (Integer.parseInt(number) < 1000
					&& Integer.parseInt(number) >= 100) {
				dgt = "0" + Integer.parseInt(number);
			} else {
				dgt = "" + Integer.parseInt(number);
			}
		} else {
			dgt = "" + Integer.parseInt(number);
		}
		return dgt;
	}
}
