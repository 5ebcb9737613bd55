/*
 * Any message, whatever its what or payload, triggers an avatar upload of activity.selectedPaths
 * as read at handling time.
 */
package cn.com.lanrerex.community.user;

import android.os.Handler;
import android.os.Message;

class UserCenterHandler extends Handler {
	final UserCenterActivity activity;

	UserCenterHandler(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.uploadAvatar(activity.selectedPaths);
	}
}
