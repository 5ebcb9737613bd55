/*
 * Resizes a row's content ImageView after its image loads: the width becomes the screen width
 * minus 18 and the height one third of the screen height, whatever the bitmap's size. A failed
 * load leaves the view as it was.
 */
package cn.com.lanrerex.community.topic.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrerex.community.util.ScreenUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ContentImageLoadListener extends SimpleImageLoadingListener {
	final TopicAdapter adapter;
	private final TopicAdapter.ViewHolder holder;

	ContentImageLoadListener(TopicAdapter adapter, TopicAdapter.ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		int width = loadedImage.getWidth();
		int height = loadedImage.getHeight();

		// The cast assumes the image sits inside a LinearLayout; under any other parent type it
		// throws ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentImage.getLayoutParams();
		// For example, screen values of 1080 by 1920 give a view of 1062 by 640.
		params.width = ScreenUtils.getScreenWidth() - 18;
		params.height = ScreenUtils.getScreenHeight() / 3;
		holder.contentImage.setLayoutParams(params);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}
}
