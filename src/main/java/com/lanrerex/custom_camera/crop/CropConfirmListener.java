package com.lanrerex.custom_camera.crop;

import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final CropFragment fragment;

    CropConfirmListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The result is delivered before the fragment is dismissed. Without a callback it is only
        // dismissed.
        if (fragment.callback != null) {
            fragment.callback.onCropped(fragment.cropImageView.getCropImage());
        }
        fragment.dismiss();
    }
}
