/*
 * Dismisses the user center's exit dialog and does nothing else.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class UserCenterRefreshListener implements View.OnClickListener {

    /**
	 * Host activity.
	 */
	final UserCenterActivity activity;
	
	UserCenterRefreshListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(activity.exitDialog2);
	}
	
}
