/*
 * Splits date-time text into zero-padded year, month and day strings, and parses or formats dates
 * with SimpleDateFormat.
 */
package cn.com.lanrerex.patient.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * All three getters expect text like "2015-3-7 08:00". getYear reads up to the first hyphen,
	 * getMonth between the two hyphens, and getDay up to the first space, giving "2015", "03" and
	 * "07". A missing separator makes substring throw.
	 */
	public static String getYear(String date) {
		return padNumber(date.substring(0, date.indexOf("-")), 4);
	}

	public static String getMonth(String date) {
		return padNumber(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")), 2);
	}

	public static String getDay(String date) {
		return padNumber(date.substring(date.lastIndexOf("-") + 1, date.indexOf(" ")), 2);
	}

	/**
	 * Each value goes through Integer.parseInt, so leading zeros are dropped before padding: "007"
	 * with len 2 becomes "07". Non-numeric text throws NumberFormatException, and any len other
	 * than 2 or 4 gets no padding.
	 */
	private static String padNumber(String number, int len) {
		String ret = null;
		if (len == 2) {
			if (Integer.parseInt(number) < 10) {
				ret = "0" + Integer.parseInt(number);
			} else {
				ret = "" + Integer.parseInt(number);
			}
		} else if (len == 4) {
			if (Integer.parseInt(number) < 10) {
				ret = "000" + Integer.parseInt(number);
			} else if (Integer.parseInt(number) < 100 && Integer.parseInt(number) >= 10) {
				ret = "00" + Integer.parseInt(number);
			} else if (Integer.parseInt(number) < 1000 && Integer.parseInt(number) >= 100) {
				ret = "0" + Integer.parseInt(number);
			} else {
				ret = "" + Integer.parseInt(number);
			}
		} else {
			ret = "" + Integer.parseInt(number);
		}
		return ret;
	}

	/**
	 * Reads a leading yyyy-MM-dd with the default locale and throws ParseException if the text
	 * does not start with one.
	 */
	public static Date parseDate(String date) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	public static String formatDate(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(date);
	}
}
