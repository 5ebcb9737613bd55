/*
 * Wraps a cropped bitmap and its activity so that running it calls saveOutput with that bitmap,
 * wherever the Runnable is posted.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Bitmap;

/**
 * 后台保存裁剪结果
 */
class SaveCropTask implements Runnable {
	final CropImageActivity activity;
	private final Bitmap bitmap;

	SaveCropTask(CropImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.saveOutput(bitmap);
	}
}
