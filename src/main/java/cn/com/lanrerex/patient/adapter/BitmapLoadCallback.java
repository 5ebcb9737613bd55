/*
 * Receives a bitmap that GalleryHelper loaded for one ImageFileListAdapter row, stores it in the
 * adapter's bitmaps cache at that position and shows it, so later binds of that position skip
 * loading.
 */
package cn.com.lanrerex.patient.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GalleryHelper;

class BitmapLoadCallback implements GalleryHelper.OnBitmapLoadedListener {

	final ImageFileListAdapter adapter;
	private final int position;

	BitmapLoadCallback(ImageFileListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
		adapter.bitmaps[position] = bitmap;
		imageView.setImageBitmap(bitmap);
	}

}
