/*
 * Reads the screen width and converts dp to pixels, rounding to the nearest pixel: 10 dp at
 * density 1.5 gives 15.
 */
package cn.com.lanrerex.gene.util;

import android.content.Context;

public class DisplayUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
