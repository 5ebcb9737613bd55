/*
 * Reads the display size and density from the system Resources, which needs no Context; the values
 * are fetched fresh on each call.
 */
package cn.com.lanrerex.community.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和密度
 */
public class ScreenUtils {

	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	/** 每 dp 的像素数 */
	public static float getDensity() {
		return metrics().density;
	}

	public static float getScreenDensity() {
		return getDensity();
	}
}
