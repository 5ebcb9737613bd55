/*
 * Logout button handler: it logs the user out, refreshes the displayed user info, then dismisses
 * the exit dialog.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.ui.MyZhangHuActivity;

class UserCenterClickListener implements View.OnClickListener {

    /**
	 * Host activity.
	 */
	final UserCenterActivity activity;
	
	UserCenterClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MyZhangHuActivity.logout(activity);
		activity.refreshUserInfo();
		activity.dismissDialog(activity.exitDialog2);
	}
}
