/*
 * Decides landscape from a display size cached in static fields, and switches an image view to
 * centred fitting in that case.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.graphics.Point;
import android.widget.ImageView;

public class ImageScaleHelper {
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static boolean sizeKnown = false;

	/**
	 * Caches only a size with both sides positive; after a success, sizeKnown stays true and the
	 * size is not read again.
	 */
	private static boolean loadScreenSize(Activity activity) {
		boolean result = false;
		Point size = ActivityUtil.getDisplaySize(activity);
		if (size.x > 0 && size.y > 0) {
			screenWidth = size.x;
			screenHeight = size.y;
			result = sizeKnown = true;
		}

		return result;
	}

	public static boolean isLandscape(Activity activity) {
		boolean result = false;

		if (sizeKnown) {
			result = screenWidth > screenHeight;
		} else if (loadScreenSize(activity)) {
			result = screenWidth > screenHeight;
		} else {
			// 如果获取不到屏幕大小则不当成横屏
			result = false;
		}

		return result;
	}

	/**
	 * Portrait changes nothing; landscape also clears the view's background resource.
	 */
	public static void fitLandscapeImage(Activity context, ImageView imageView) {
		if (isLandscape(context)) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setBackgroundResource(0);
		}
	}
}
