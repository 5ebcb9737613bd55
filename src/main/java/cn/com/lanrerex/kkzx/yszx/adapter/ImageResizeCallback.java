/*
 * Bitmap load callback that sizes the image view so its longer side equals adapter.imageMaxWidth,
 * keeping the aspect ratio, before showing the bitmap; on failure it runs the optional Invoker
 * instead.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class ImageResizeCallback extends BitmapLoadCallBack<ImageView> {
    final ChatAdapter adapter;
    private final Invoker callback;

    ImageResizeCallback(ChatAdapter adapter, Invoker callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLoadCompleted(ImageView container, String url, Bitmap bitmap, BitmapDisplayConfig options, BitmapLoadFrom from) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        // Square images take this branch. E.g. 800x400 with a limit of 300 gives 300x150, and
        // 400x800 gives 150x300; the float factor keeps 400/800 from truncating to 0.
        if (bmpWidth >= bmpHeight) {
            layoutParams.width = adapter.imageMaxWidth;
            layoutParams.height = (int) (1.0F * bmpHeight / bmpWidth * adapter.imageMaxWidth);
        } else {
            layoutParams.height = adapter.imageMaxWidth;
            layoutParams.width = (int) (1.0F * bmpWidth / bmpHeight * adapter.imageMaxWidth);
        }

        container.setLayoutParams(layoutParams);
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String url, Drawable drawable) {
        // Without a callback a failed load leaves the view as it was.
        if (callback != null) {
            callback.call();
        }
    }

}
