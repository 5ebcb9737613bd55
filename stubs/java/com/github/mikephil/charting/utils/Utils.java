// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. Number formatting.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public class Utils {
	/** The number with digitCount decimals (none when negative), thousands split by ',' if asked. */
	public static String formatNumber(float number, int digitCount, boolean separateThousands) {
		return String.format(Locale.US, "%" + (separateThousands ? "," : "") + "." + Math.max(digitCount, 0) + "f", number);
	}
}
