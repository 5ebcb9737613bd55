/*
 * Formats a timestamp relative to the current time. The cases are checked in order: same local
 * day, the day before, fewer than seven days back, same calendar year, and older. Day tests
 * compare whole-day counts in the default time zone from toEpochDay; the year test uses Calendar.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @ClassName: TimeFormatUtils
 * @Description: 时间格式
 * 
 */
public class TimeFormatUtils {
	private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
	private static final int SECONDS_PER_DAY = 24 * 60 * 60;

	private TimeFormatUtils() {
		super();
	}

	/**
	 * 一天内格式为：10:27，昨天格式为：昨天，同一周格式为：星期一。同一年格式为：02-17。其他格式为：2015-02-17
	 * 
	 * @param millis
	 * @return String
	 */
	public static String formatRelativeDate(final long millis) {
		final long now = System.currentTimeMillis();
		// Order matters here. isWithinWeek is also true for today and yesterday, so those two
		// cases must be tested first.
		if (isSameDay(now, millis)) {
			return new SimpleDateFormat("HH:mm", Locale.getDefault())
					.format(new Date(millis));
		} else if (isYesterday(now, millis)) {
			return "昨天";
		} else if (isWithinWeek(now, millis)) {
			// "EEEE" is the full weekday name in the default locale.
			return new SimpleDateFormat("EEEE", Locale.getDefault())
					.format(new Date(millis));
		} else if (isSameYear(now, millis)) {
			return new SimpleDateFormat("MM-dd", Locale.getDefault())
					.format(new Date(millis));
		} else {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
					.format(new Date(millis));
		}
	}

	/**
	 * 一天内格式为：10:27，昨天格式为：昨天 10:27，同一周格式为：星期一 10:27。同一年格式为：02-17 10:27。其他格式为：15/2/17
	 * 10:27
	 * 
	 * @param millis
	 * @return String
	 */
	public static String formatRelativeDateTime(final long millis) {
		final long now = System.currentTimeMillis();
		if (isSameDay(now, millis)) {
			return new SimpleDateFormat("HH:mm", Locale.getDefault())
					.format(new Date(millis));
		} else if (isYesterday(now, millis)) {
			return new SimpleDateFormat("昨天 HH:mm", Locale.getDefault())
					.format(new Date(millis));
		} else if (isWithinWeek(now, millis)) {
			return new SimpleDateFormat("EEEE HH:mm", Locale.getDefault())
					.format(new Date(millis));
		} else if (isSameYear(now, millis)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
					.format(new Date(millis));
		} else {
			// "yy/M/d" gives a two-digit year with unpadded month and day.
			return new SimpleDateFormat("yy/M/d HH:mm", Locale.getDefault())
					.format(new Date(millis));
		}
	}

	/**
	 * Adds the zone offset at that instant before dividing, so days split at local midnight. At
	 * UTC+8, local 01:00 is 17:00 UTC of the previous day; adding 8 hours moves it back into the
	 * local day's number.
	 */
	private static long toEpochDay(long instant) {
		return (instant + TimeZone.getDefault().getOffset(instant))
				/ MILLIS_PER_DAY;
	}

	private static boolean isSameDay(long t1, long t2) {
		return toEpochDay(t1) == toEpochDay(t2);
	}

	private static boolean isYesterday(long t1, long t2) {
		return toEpochDay(t1) - toEpochDay(t2) == 1;
	}

	// 相差不足七天（含当天）
	private static boolean isWithinWeek(long t1, long t2) {
		// If now is day 100, day 94 gives 6 and is within the week. Day 93 gives 7 and is not.
		long num = toEpochDay(t1) - toEpochDay(t2);
		return num < 7 && num >= 0;
	}

	private static boolean isSameYear(long t1, long t2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(t1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(t2);
		int y1 = c1.get(Calendar.YEAR);
		int y2 = c2.get(Calendar.YEAR);
		return y1 == y2;
	}
}
