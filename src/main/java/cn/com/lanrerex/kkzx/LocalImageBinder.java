/*
 * Puts a decoded bitmap into its target ImageView once GalleryHelper reports that loading has
 * finished. The ImageView and the Bitmap both come from the callback's arguments.
 */
package cn.com.lanrerex.kkzx;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GalleryHelper;

/**
 * 图片数据绑定者
 */
class LocalImageBinder implements GalleryHelper.OnBitmapLoadedListener {

    final ImageChoiceFromLocalFileActivity activity;

    LocalImageBinder(ImageChoiceFromLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(ImageView imageview, Bitmap bitmap) {
        imageview.setImageBitmap(bitmap);
    }

}
