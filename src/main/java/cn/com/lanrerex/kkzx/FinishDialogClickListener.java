/*
 * Dialog button handler that finishes the verify-code activity, whichever button was pressed. It
 * does not dismiss the dialog itself.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

	final UserVerifyCodeActivity verifyCodeActivity;

	FinishDialogClickListener(UserVerifyCodeActivity activity) {
		verifyCodeActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		verifyCodeActivity.finish();
	}
}
