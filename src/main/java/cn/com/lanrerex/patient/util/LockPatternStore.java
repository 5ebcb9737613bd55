/*
 * Stores a lock pattern in the default shared preferences under one key. Each cell is encoded as
 * row*3+column, and the list is saved as Arrays.toString of those bytes, which decodePattern
 * reverses. A pending pattern can be held in memory, compared with verifyPendingPattern, and
 * written by commitPendingPattern. Both verify methods return -1 when there is nothing to compare
 * against, 1 on a match and 0 otherwise. The preferences live in static fields set by the
 * constructor or by isPasswordSet.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.com.lanrerex.patient.widget.LockPatternView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPatternStore {
	/**
	 * Static and shared by every instance; each new instance replaces both fields.
	 */
	private static Context appContext;
	private static SharedPreferences prefs;
	private static final String PREF_KEY = "lock_pwd";
	private String pendingPattern = "";

	public LockPatternStore(Context context) {
		appContext = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	}

	public static boolean isPasswordSet(Context context) {
		if (prefs == null) {
			appContext = context;
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		}
		String pwd = prefs.getString(PREF_KEY, "");
		if ("".equals(pwd)) {
			return false;
		}
		return true;
	}

	public static List<LockPatternView.PatternCell> decodePattern(String pattern) {
		final List<LockPatternView.PatternCell> decoded = new ArrayList<LockPatternView.PatternCell>();
		final String body = pattern.replace("[", "").replace("]", "").trim();
		if (body.length() == 0) {
			return decoded;
		}
		for (String part : body.split(",")) {
			// A part that is not a number throws NumberFormatException. For example, "[0, 4, 8]"
			// yields cells (0,0), (1,1) and (2,2).
			final int b = Integer.parseInt(part.trim());
			decoded.add(LockPatternView.PatternCell.of(b / 3, b % 3));
		}
		return decoded;
	}

	public static String encodePattern(List<LockPatternView.PatternCell> cells) {
		final byte[] encoded;
		if (cells != null) {
			encoded = new byte[cells.size()];
			for (int i = 0; i < encoded.length; i++) {
				final LockPatternView.PatternCell cell = cells.get(i);
				// For example, row 1, column 2 encodes as 5, and a three-cell diagonal gives "[0,
				// 4, 8]".
				encoded[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
			}
			// An empty list gives "[]", which is not "" and so counts as a stored pattern. Null
			// gives "", which means no pattern.
			return Arrays.toString(encoded);
		} else
			return "";
	}

	public void savePattern(List<LockPatternView.PatternCell> pattern) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(PREF_KEY, encodePattern(pattern));
		edit.commit();
	}

	public String getStoredPattern() {
		return prefs.getString(PREF_KEY, "");
	}

	public int verifyPattern(List<LockPatternView.PatternCell> pattern) {
		final String str = getStoredPattern();
		if ("".equals(str)) {
			return -1;
		} else {
			if (str.equals(encodePattern(pattern))) {
				return 1;
			} else
				return 0;
		}
	}

	/** 忘记手势密码时清除它。 */
	public void resetPattern() {
		clearPattern();
	}

	/** 同 verifyPattern：1 为正确。 */
	public int checkPattern(List<LockPatternView.PatternCell> pattern) {
		return verifyPattern(pattern);
	}

	public void clearPattern() {
		// Saving null stores "", which isPasswordSet and verifyPattern treat as having no pattern.
		savePattern(null);
	}

	public void setPendingPattern(List<LockPatternView.PatternCell> pattern) {
		pendingPattern = encodePattern(pattern);
	}

	public String getPendingPattern() {
		return pendingPattern;
	}

	public void clearPendingPattern() {
		pendingPattern = "";
	}

	/**
	 * Writes the pending string as it is. If it was never set or was cleared, this stores "" and
	 * so removes the saved pattern.
	 */
	public void commitPendingPattern() {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(
				PREF_KEY,
				pendingPattern
		);
		edit.commit();
	}

	public int verifyPendingPattern(List<LockPatternView.PatternCell> pattern) {
		final String str = getPendingPattern();
		if ("".equals(str)) {
			return -1;
		} else {
			if (str.equals(encodePattern(pattern))) {
				return 1;
			} else
				return 0;
		}
	}
}
