/*
 * Clears the crop view first and then recycles the given bitmap, which must not be used after this
 * runs.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Bitmap;

/**
 * 保存完成后清空视图并释放裁剪出的图片
 */
class DeliverResultRunnable implements Runnable {
	final CropImageActivity activity;
	private final Bitmap bitmap;

	DeliverResultRunnable(CropImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.cropImageView.clear();
		bitmap.recycle();
	}
}
