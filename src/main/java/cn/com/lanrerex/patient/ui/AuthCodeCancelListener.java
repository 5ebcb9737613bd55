/*
 * Click handler that gives up on a login attempt: it raises the task's cancelled flag and cancels
 * the task's loading dialog. It does not stop the task itself.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

class AuthCodeCancelListener implements View.OnClickListener {
	private final CheckPhoneAuthCodeActivity.LoginTask task;

	AuthCodeCancelListener(CheckPhoneAuthCodeActivity.LoginTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.cancelled=true;
		task.loadingDialog.cancel();
	}

}
