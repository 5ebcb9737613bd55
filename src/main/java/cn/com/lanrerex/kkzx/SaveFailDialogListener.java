/*
 * Handles the dialog shown when a report save gets no reply: confirming finishes
 * ReportManualActivity, while cancel and dismiss leave it open.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class SaveFailDialogListener implements ExitTipsDialog.Callback {
	final ReportSaveCallback3 owner;
	
	SaveFailDialogListener(final ReportSaveCallback3 owner) {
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
