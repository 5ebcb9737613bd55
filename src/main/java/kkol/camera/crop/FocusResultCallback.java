/*
 * Passes the camera's auto-focus result to the owner's focusView, calling onFocusSuccess or
 * onFocusFailed with the owner's focusListener.
 */
package kkol.camera.crop;

import android.hardware.Camera;

class FocusResultCallback implements Camera.AutoFocusCallback {

	final CameraPreviewFragment owner;
	
	FocusResultCallback(CameraPreviewFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if(success) {
			owner.focusView.onFocusSuccess(owner.focusListener);
		}
		else {
			owner.focusView.onFocusFailed(owner.focusListener);
		}
	}
}
