/*
 * Click handler for a login task: it marks the task as cancelled, then cancels the task's progress
 * dialog.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final UserLoginActivity.LoginTask dialogHolder;

	CancelDialogClickListener(UserLoginActivity.LoginTask dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public void onClick(View v) {
		dialogHolder.cancelled = true;
		dialogHolder.progressDialog.cancel();
	}
}
