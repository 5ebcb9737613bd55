/*
 * Dialog callback that PhotoUploadSaveCallback attaches when a save reply has no status; only
 * confirm acts, finishing the activity that the save callback belongs to.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class PhotoUploadNetworkErrorListener implements ExitTipsDialog.Callback {
	
	final PhotoUploadSaveCallback saveCallback;
	
	PhotoUploadNetworkErrorListener(PhotoUploadSaveCallback saveCallback) {
		this.saveCallback = saveCallback;
	}
	
	@Override
	public void onDismissed() {
		// not use
	}
	
	@Override
	public void onConfirm(View v) {
		saveCallback.activity.finish();
	}
	
	@Override
	public void onCancel(View v) {
		// not use
	}
}
