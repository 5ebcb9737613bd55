/*
 * Recycles each bitmap the zoom view hands over and then asks for garbage collection, so the
 * bitmap must not be used afterwards.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Bitmap;

/**
 * 视图换下的图片立即释放
 */
class CropRecycler implements ZoomImageView.Recycler {
	final CropImageActivity activity;

	CropRecycler(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void recycle(Bitmap bitmap) {
		bitmap.recycle();
		System.gc();
	}
}
