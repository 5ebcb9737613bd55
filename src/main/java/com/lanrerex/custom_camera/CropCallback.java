package com.lanrerex.custom_camera;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lanrerex.custom_camera.crop.CropFragment;
import com.lanrerex.custom_camera.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Crop step of CameraActivity: hands the taken picture to the crop dialog and returns the
 * cropped one, saved, as the activity's result.
 */
class CropCallback implements CropFragment.CropCallback {
	final CameraActivity activity;

	CropCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bitmap getBitmap() {
		return activity.resultBitmap;
	}

	@Override
	public void onCropped(Bitmap bitmap) {
		String path = ImageUtils.compressToFile(ImageUtils.createFileName(), bitmap, activity.quality);
		if (path == null) {
			activity.setResult(CameraActivity.RESULT_CANCELED);
			activity.finish();
			return;
		}
		ArrayList<String> images = new ArrayList<String>();
		images.add(path);
		Intent result = new Intent();
		result.putExtra(CameraActivity.RESULT_PATH_KEY, images);
		activity.setResult(CameraActivity.RESULT_OK, result);
		activity.finish();
	}
}
