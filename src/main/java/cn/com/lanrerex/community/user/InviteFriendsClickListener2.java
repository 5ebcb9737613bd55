/*
 * Click handler that builds the invite-friends bottom dialog from the sjhy_invite_friends layout,
 * shows it, and then has the fragment attach listeners to its four buttons.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.component.dialog.BottomDialog;

/**
 * 
 * <p>
 * Title: InviteFriendsClickListener2
 * </p>
 * <p>
 * @Description: 邀请好友点击监听
 * </p>
 */
class InviteFriendsClickListener2 implements OnClickListener {

	final UserCenterFragment fragment;

	InviteFriendsClickListener2(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		BottomDialog bottomDialog = new BottomDialog(fragment.context, R.layout.sjhy_invite_friends, R.style.MyDialogStyleBottom);
		// show() runs before showInviteDialog, which looks the buttons up with findViewById on
		// this dialog.
		bottomDialog.show();
		fragment.showInviteDialog(bottomDialog);
	}
}
