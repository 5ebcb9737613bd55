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
		// Marks the user center for reload, calls AppFacade.init (its method name is a blank
		// literal, so it runs nothing) and clears the shared dialog flag.
		activity.needReload = true;
		// 用户退出
		AppFacade.init(activity);
		UserSession.setDialogShowing(false);
	}
}
