/*
 * Callback for ReportManualActivity's exit prompt: confirming finishes the activity, while
 * cancelling or dismissing leaves it open and unchanged.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class ExitDialogListener implements ExitTipsDialog.Callback {
	final ReportManualActivity activity;
	
	ExitDialogListener(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismissed() {
		
	}
	
	@Override
	public void onConfirm(View v) {
		activity.finish();
	}
	
	@Override
	public void onCancel(View v) {
		
	}
}
