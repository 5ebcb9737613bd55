/*
 * An xUtils BitmapUtils whose constructor sets one drawable as the image shown both while a
 * picture loads and when loading fails.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerex.kkol.R;

public class LoadingBitmapUtils extends BitmapUtils {
    public LoadingBitmapUtils(Context context) {
        super(context,null);
        setLoadingImage();
    }

    void setLoadingImage(){
        configDefaultLoadingImage(R.drawable.icon_img_loading);
        configDefaultLoadFailedImage(R.drawable.icon_img_loading);
    }
}
