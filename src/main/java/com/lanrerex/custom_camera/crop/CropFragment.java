/*
 * A full-screen dialog that crops a bitmap. onActivityCreated takes the source bitmap from
 * callback.getBitmap(), passes it to the CropImageView with 180, 180, and attaches a
 * CropConfirmListener to the confirm text. On confirm, the listener hands
 * cropImageView.getCropImage() to callback.onCropped and then dismisses. The left title bar button
 * dismisses without a result.
 */
package com.lanrerex.custom_camera.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lujianfei.custom_camera.R;
import com.lanrerex.custom_camera.base.TitleDialogFragment;
import com.lanrerex.custom_camera.widgets.CropImageView;

public class CropFragment extends TitleDialogFragment {
    /**
     * Package-private so that CropConfirmListener can read callback and cropImageView. Stays null
     * until setCallback is called.
     */
    CropCallback callback = null;

    CropImageView cropImageView;

    TextView confirmButton;

    /**
     * setCallback() must be called before onActivityCreated(Bundle) runs, or no image is shown.
     */
    public static CropFragment newInstance() {
        return new CropFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_* attributes are not applied.
        View v = inflater.inflate(R.layout.cc_fragment_custom_crop, null);
        cropImageView = (CropImageView) v.findViewById(R.id.img);
        confirmButton = (TextView) v.findViewById(R.id.txt_confirm);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super.onActivityCreated has bound the title bar clicks by now, and the view exists, so
        // tv_head can be found.
        setTitle("图片剪裁");
        if (callback != null) {
            // Without a callback, no image is set, yet confirm still dismisses.
            cropImageView.setDrawable(new BitmapDrawable(callback.getBitmap()), 180, 180);
        }
        confirmButton.setOnClickListener(new CropConfirmListener(this));
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    /**
     * getBitmap supplies the image to crop, and onCropped receives the cropped result when the
     * user confirms.
     */
    public interface CropCallback {
        void onCropped(Bitmap bitmap);

        Bitmap getBitmap();
    }
}
