/*
 * Cancel button of the logout dialog: it closes the dialog and clears the UserSession
 * dialog-showing flag, which the confirm listener also clears.
 */
package cn.com.lanrerex.community.user;

import android.content.DialogInterface;

import cn.com.lanrerex.community.util.UserSession;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final UserCenterActivity activity;

	LogoutCancelListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserSession.setDialogShowing(false);
	}
}
