package cn.com.lanrerex.community.user;

import android.content.DialogInterface;

import cn.com.lanrerex.community.util.UserSession;
import cn.com.lanrerex.kkzx.base.util.AppFacade;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final UserCenterActivity activity;

	LogoutConfirmListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Marks the user center for reload. Logout then runs through AppFacade.init, and the
		// shared dialog flag is cleared.
		activity.needReload = true;
		// 用户退出
		AppFacade.init(activity);
		UserSession.setDialogShowing(false);
	}
}
