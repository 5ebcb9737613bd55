/*
 * Dialog button handler for the verify-code screen. It only dismisses the clicked dialog,
 * whichever button was pressed.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final UserVerifyCodeActivity verifyCodeActivity;

	DismissDialogClickListener(UserVerifyCodeActivity activity) {
		verifyCodeActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
