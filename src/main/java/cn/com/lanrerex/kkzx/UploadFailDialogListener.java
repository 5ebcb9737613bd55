/*
 * Handles the dialog shown after the server rejects a report save with a non-zero status:
 * confirming finishes ReportManualActivity, while cancel and dismiss do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class UploadFailDialogListener implements ExitTipsDialog.Callback {
	final ReportSaveCallback3 owner;
	
	UploadFailDialogListener(final ReportSaveCallback3 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismissed() {
		
	}
	
	@Override
	public void onConfirm(View v) {
		owner.activity.finish();
	}
	
	@Override
	public void onCancel(View v) {
		
	}
}
