package cn.com.lanrerex.kkzx.fragment;

import android.hardware.Camera;

class FocusDoneCallback implements Camera.AutoFocusCallback {

	final CameraFragment cameraFragment;

	FocusDoneCallback(CameraFragment cameraFragment) {
		this.cameraFragment = cameraFragment;
	}

	/**
	 * Re-enables autofocus requests whether or not focus succeeded, because success is ignored.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		cameraFragment.canAutoFocus = true;
	}
}
