/*
 * Handles the login prompt that SaveClickListener shows when a user who is not logged in tries to
 * save. Confirming opens UserLoginActivity from the report activity; cancel and dismiss do
 * nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.util.ActivityUtil;

class LoginDialogListener implements ExitTipsDialog.Callback {
	final SaveClickListener owner;
	
	LoginDialogListener(final SaveClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismissed() {
		
	}
	
	@Override
	public void onConfirm(View v) {
		ActivityUtil.startActivity(owner.activity, UserLoginActivity.class);
	}
	
	@Override
	public void onCancel(View v) {
		
	}
}
