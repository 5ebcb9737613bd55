/*
 * Decides when a chat timestamp is shown, using the last shown time kept in private preferences.
 * It also converts server time strings to epoch milliseconds, and milliseconds back to relative
 * display text through the shared formatter.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 聊天消息时间工具
 */
public class TimeUtils {
	/** 两次显示消息时间的最小间隔：5分钟 */
	static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;
	private static final String PREFS_NAME = "yszx_chat_time";
	private static final String KEY_LAST_SHOWN = "last_shown_time";
	/** 服务器返回的时间格式（M、d 可为一位） */
	private static final String SERVER_PATTERN = "yyyy/M/d HH:mm:ss";

	/**
	 * 距上一次显示时间超过5分钟时返回true，并记下这一次的时间
	 */
	public static boolean shouldShowTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		long last = sp.getLong(KEY_LAST_SHOWN, 0);
		// Both conditions are needed: within 5 minutes of the stored time nothing is shown, but a
		// clock set back before the stored time shows the time again and resets it. For example,
		// with last at 10:00, a call at 10:03 gives false and one at 10:06 gives true.
		if (now - last < SHOW_TIME_INTERVAL && now >= last) {
			return false;
		}
		sp.edit().putLong(KEY_LAST_SHOWN, now).commit();
		return true;
	}

	/**
	 * 服务器时间（如 2015/6/1 12:00:00，也接受 2015-06-01 12:00:00）转为毫秒，无法解析时为0
	 */
	public static long formatTime(String time) {
		if (time == null || time.trim().length() == 0) {
			return 0;
		}
		String value = time.trim().replace('-', '/');
		try {
			return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(value).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 显示消息时间：style为1时带时刻（如 昨天 10:27），其他只显示日期（如 昨天）
	 */
	public static String formatTime(long millis, int style) {
		if (style == 1) {
			return TimeFormatUtils.formatRelativeDateTime(millis);
		}
		return TimeFormatUtils.formatRelativeDate(millis);
	}
}
