package com.lanrerex.custom_camera;

import android.view.View;

/**
 * The shutter button: the preview focuses and takes the picture.
 */
class TakeClickListener implements View.OnClickListener {
	final CameraActivity activity;

	TakeClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.preview.takePicture();
	}
}
