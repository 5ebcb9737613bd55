/*
 * Runs when the focus indicator finishes its success or failure display. In either case it calls
 * registerSensor on the owner, but only while the owner's camera is non-null.
 */
package kkol.camera.crop;

import kkol.camera.widgest.FocusImageView;

// 对焦画面监听
class FocusStateHandler implements FocusImageView.FocusStateListener {
	final CameraPreviewFragment owner;
	
	FocusStateHandler(CameraPreviewFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFocusSuccessEnd() {
		if(owner.camera != null) {
			owner.registerSensor();
		}
	}

	@Override
	public void onFocusFailedEnd() {
		if(owner.camera != null) {
			owner.registerSensor();
		}
	}

}
