package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.content.DialogInterface;

import cn.com.lanrerex.community.util.UserSession;
import cn.com.lanrerex.kkzx.base.util.AppFacade;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	
	private final Activity activity;

	LogoutDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every button ends here, since which is never checked. The dialog closes first, then
		// AppFacade.init is called (its method name is a blank literal, so it runs nothing) and the
		// session is marked logged out.
		dialog.dismiss();
		AppFacade.init(activity);
		UserSession.setLoggedIn(false);
	}
}
