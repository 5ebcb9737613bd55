/*
 * Dialog button handler that closes VerifyCodeActivity whichever button it is attached to.
 */
package cn.com.lanrerex.patient.ui;

import android.content.DialogInterface;

/**
 * 确认退出
 * 
 *
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

	final VerifyCodeActivity activity;

	
	ExitDialogListener(VerifyCodeActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog itself is not dismissed here; only the activity is finished.
		activity.finish();
	}
}
