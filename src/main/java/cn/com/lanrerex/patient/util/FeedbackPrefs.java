package cn.com.lanrerex.patient.util;

import android.content.SharedPreferences;

/**
 * 意见反馈是否有未读回复。
 */
public class FeedbackPrefs {
	private static final String KEY = "FeedbackUnread";

	public static boolean isFeedbackUnread(SharedPreferences prefs) {
		return prefs.getBoolean(KEY, false);
	}

	public static void setFeedbackUnread(SharedPreferences prefs, boolean unread) {
		prefs.edit().putBoolean(KEY, unread).commit();
	}
}
