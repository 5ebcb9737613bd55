/*
 * Resizes the post's content image view once its bitmap loads, so it fills the screen width while
 * keeping the bitmap's aspect ratio. Load failures leave the view unchanged.
 */
package cn.com.lanrerex.community.quanzi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import cn.com.lanrerex.community.util.ScreenUtils;

class PostImageLoadListener extends SimpleImageLoadingListener {
    final TieZiXiangQingActivity activity;

    PostImageLoadListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = this.activity.contentImageView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Height scales with width: a 400x300 bitmap on a 1080-pixel-wide screen gives
        // 1080*300/400 = 810. Integer division truncates, and a zero-width bitmap would divide by
        // zero.
        layoutParams.height = (layoutParams.width * height) / width;
        this.activity.contentImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }
}
