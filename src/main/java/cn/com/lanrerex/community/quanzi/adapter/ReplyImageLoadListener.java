/*
 * Resizes a reply's image view once its bitmap has loaded: the view takes the screen width less
 * 72dp and a height that keeps the bitmap's aspect ratio.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ScreenUtils;

class ReplyImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ReplyListAdapter adapter;
    private final ReplyListAdapter.ReplyViewHolder holder;
    
    ReplyImageLoadListener(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
  }

  // 按屏幕宽度等比缩放回复图片
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      int width = loadedImage.getWidth();
      int height = loadedImage.getHeight();

      ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
      params.width = ScreenUtils.getScreenWidth() - CommonUtils.dp2px(
				adapter.activity, 72.0F);
      // Multiplying before dividing keeps integer precision, e.g. an 864px wide view and a 400x300
      // bitmap give 864 * 300 / 400 = 648.
      params.height = params.width * height / width;

      holder.contentImage.setLayoutParams(params);

  }



}
