/*
 * Counts in private SharedPreferences how often each guide has been shown, and allows a guide
 * while its count stays below that key's limit.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideStore {
	private static SharedPreferences preferences;
	private static final String PREFS_NAME = "com.lanrerex.kkol.guide";

	private static SharedPreferences getPrefs(Context context) {
		// The preferences are cached in a static field after the first call, so later calls do not
		// use their context here.
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public static boolean shouldShowGuide(Context context, GuideKey key) {
		SharedPreferences prefs = getPrefs(context);
		// The stored key is the enum constant's name, so renaming a constant restarts its count.
		// With InformeList1 (limit 2), the guide shows at counts 0 and 1 and stops at 2.
		return prefs.getInt(key.name(), 0) < key.getShowLimit();
	}

	public static void markGuideShown(Context context, GuideKey key) {
		SharedPreferences prefs = getPrefs(context);
		prefs.edit().putInt(key.name(), prefs.getInt(key.name(), 0) + 1).commit();
	}

	public static enum GuideKey {
		MemberManagement(1),
		InformeDetail(1),
		InformationList(1),
		UserCenter(1),
		InformeList1(2),
		InformeList2(1),
		InformeList3(2);
		private final int showLimit;

		public int getShowLimit() {
			return showLimit;
		}

		private GuideKey(int showLimit) {
			this.showLimit = showLimit;
		}
	}
}
