/*
 * Callback for an ExitTipsDialog: confirming opens UserLoginActivity without closing this
 * activity, cancelling finishes the photo upload activity, and dismissal is ignored.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.util.ActivityUtil;

class PhotoUploadLoginClickListener implements ExitTipsDialog.Callback {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadLoginClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismissed() {
		// not use
	}
	
	@Override
	public void onConfirm(View v) {
		ActivityUtil.startActivity(activity, UserLoginActivity.class);
	}
	
	@Override
	public void onCancel(View v) {
		activity.finish();
	}
}
