/*
 * Converts dp to rounded pixels using the display density; the other two names forward to dip2px.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

	// dp 转 px，四舍五入
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
