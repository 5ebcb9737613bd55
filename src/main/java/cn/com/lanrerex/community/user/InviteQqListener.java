/*
 * QQ invite button handler for the invite dialog: it closes the dialog and shows the short toast
 * "QQ好友" (QQ friends); no sharing call is made here.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 
 * <p>
 * Title: InviteQqListener
 * </p>
 * <p>
 * @Description: QQ好友邀请监听
 * </p>
 */
class InviteQqListener implements OnClickListener {

	final UserCenterFragment fragment;
	private final BottomDialog bottomDialog;

	InviteQqListener(final UserCenterFragment current,
			final BottomDialog bottomDialog) {
		this.fragment = current;
		this.bottomDialog = bottomDialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog closed here is the one created by InviteFriendsClickListener2 for this click.
		bottomDialog.dismiss();
		CommonUtils.showShortToast(fragment.context, "QQ好友");
	}
}
