/*
 * For a logged-in user, shows the invite-friends bottom sheet stretched to the full display width
 * and hands it to activity.bindShareButtons. With an empty account it shows the login prompt
 * instead.
 */
package cn.com.lanrerex.community.user;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class InviteFriendsClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	InviteFriendsClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmptyString(UserSession.getAccount())) {
			activity.showLoginDialog(activity.context, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			BottomDialog bottomDialog = new BottomDialog(activity.context,
					R.layout.sjhy_invite_friends,
					R.style.MyDialogStyleBottom);
			bottomDialog.show();
			// The width is changed on the window attributes after show(), then written back with
			// setAttributes so the new value takes effect.
			Display display = activity.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = bottomDialog.getWindow()
					.getAttributes();
			lp.width = display.getWidth();
			bottomDialog.getWindow().setAttributes(lp);

			activity.bindShareButtons(bottomDialog);

		}
	}
}
