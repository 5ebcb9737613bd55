/*
 * Dialog button handler that only dismisses the dialog and leaves VerifyCodeActivity open.
 */
package cn.com.lanrerex.patient.ui;

import android.content.DialogInterface;

/**
 * 关闭弹出框
 * 
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final VerifyCodeActivity activity;

	
	DismissDialogListener(VerifyCodeActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Works for any button it is set on, since which is ignored.
		dialog.dismiss();
	}
	
}
