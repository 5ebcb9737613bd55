package com.lanrerex.custom_camera.crop;

import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final CropFragment fragment;

    CropConfirmListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The result is delivered before fragment.a() is called. Without a callback only
        // fragment.a() runs.
        if (fragment.callback != null) {
            fragment.callback.onCropped(fragment.cropImageView.getCropImage());
        }
        fragment.a();
    }
}
