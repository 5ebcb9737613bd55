/*
 * Sizes the content image view once its bitmap has loaded, then lets the base listener finish.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.community.util.ScreenUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后按屏幕宽度等比缩放内容图片
 */
class ImageLoadListener extends SimpleImageLoadingListener{
	final AttentionAdapter adapter;
	private final AttentionAdapter.ViewHolder holder;

	 ImageLoadListener(AttentionAdapter attentionAdapter, AttentionAdapter.ViewHolder viewHolder) {
		 adapter=attentionAdapter;
		 holder=viewHolder;
		 
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		 int bitmapWidth = loadedImage.getWidth();
		 int bitmapHeight = loadedImage.getHeight();
         ViewGroup.LayoutParams layoutParams = holder.contentImage.getLayoutParams();
        layoutParams.width=ScreenUtils.getScreenWidth() - 18;
        // The width is the screen width minus 18, and the height keeps the bitmap's aspect ratio
        // using integer division. For example, on a 1080-wide screen the width is 1062, and an
        // 800x600 bitmap gives a height of 1062*600/800 = 796.
        layoutParams.height=layoutParams.width*bitmapHeight/bitmapWidth;
        holder.contentImage.setLayoutParams(layoutParams);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
	

}
