/*
 * Dialog callback whose confirm action calls the activity's submitSave; cancel and dismissal do
 * nothing, so the save runs only after the user confirms.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class PhotoUploadTipListener implements ExitTipsDialog.Callback {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadTipListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismissed() {
		// not use
	}
	
	@Override
	public void onConfirm(View v) {
		activity.submitSave();
	}
	
	@Override
	public void onCancel(View v) {
		// not use
	}
}
