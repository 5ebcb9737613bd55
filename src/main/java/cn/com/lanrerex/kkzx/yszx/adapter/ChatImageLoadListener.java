/*
 * Image load callback that resizes the target ImageView to the bitmap's aspect ratio when loading
 * succeeds. When loading fails, it runs an optional fallback Invoker instead.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class ChatImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<ImageView> {
    final ChatMessageAdapter owner;
    private final Invoker callback;

    ChatImageLoadListener(ChatMessageAdapter owner, Invoker callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                     com.lidroid.xutils.bitmap.BitmapDisplayConfig from, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        ViewGroup.LayoutParams p = container.getLayoutParams();
        // The longer side is set to owner.imageSize and the shorter side is scaled to match. For
        // example, an 800x400 bitmap with imageSize 200 becomes 200x100.
        if (width >= height) {
            p.width = owner.imageSize;
            // Multiplying by 1.0f keeps the ratio in floating point; integer division would give 0
            // whenever height is less than width.
            p.height = (int) (height * 1.0f / width * owner.imageSize);
        } else {
            p.height = owner.imageSize;
            p.width = (int) (width * 1.0f / height * owner.imageSize);
        }
        // The params are set back on the view so that the new size is laid out before the bitmap
        // is shown.
        container.setLayoutParams(p);

        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView view, String uri, Drawable drawable) {
        if (callback != null) {
            callback.call();
        }
    }
}
