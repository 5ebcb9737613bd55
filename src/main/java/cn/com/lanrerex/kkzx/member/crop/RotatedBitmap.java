/*
 * Pairs a bitmap with a clockwise rotation angle and gives the size and transform of the turned
 * image. getWidth and getHeight swap the bitmap's sides for 90 and 270 degrees. getMatrix turns
 * the image about the bitmap's center and moves it so the turned image's top-left sits at the
 * origin.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片和它需要旋转的角度(EXIF 方向)
 */
public class RotatedBitmap {
	private Bitmap bitmap;
	private int rotation;

	public RotatedBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// The constructor reduces the angle modulo 360 (450 becomes 90), but setRotation stores
		// its value as given.
		this.rotation = rotation % 360;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	// 旋转 90 或 270 度时宽高互换
	public boolean isOrientationChanged() {
		// Example: 90 gives 1, which is odd, so true; 180 gives 2, so false.
		return (rotation / 90) % 2 != 0;
	}

	/**
	 * 绕图片中心旋转, 再移回原点的矩阵
	 */
	public Matrix getMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			int cx = bitmap.getWidth() / 2;
			int cy = bitmap.getHeight() / 2;
			// Example: a 400 by 300 bitmap at 90 degrees is centered on (200, 150), turned, then
			// moved by (150, 200), half of the swapped 300 by 400 size.
			matrix.preTranslate(-cx, -cy);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2, getHeight() / 2);
		}
		return matrix;
	}

	public int getWidth() {
		if (bitmap == null) {
			return 0;
		}
		return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getHeight() {
		if (bitmap == null) {
			return 0;
		}
		return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
	}

	public void recycle() {
		if (bitmap != null) {
			// With the field nulled afterwards, getWidth and getHeight return 0 and getMatrix
			// returns the identity.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
