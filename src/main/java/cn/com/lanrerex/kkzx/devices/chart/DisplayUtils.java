/*
 * Reads screen size and converts dp to pixels from the context's display metrics; dip2px and dp2px
 * only call dpToPx.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DisplayUtils {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	// dp 转 px，四舍五入
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncation rounds positive results: 3 dp at density 1.5 is 4.5, which
		// becomes 5.
		return (int) (dp * getDisplayMetrics(context).density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
