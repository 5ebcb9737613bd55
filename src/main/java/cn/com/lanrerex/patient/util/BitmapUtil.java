package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;

/**
 * 图片缩放。
 */
public class BitmapUtil {
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
