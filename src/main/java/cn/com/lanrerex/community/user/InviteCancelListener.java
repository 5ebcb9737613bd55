/*
 * Cancel button handler for the invite-friends bottom dialog; it only dismisses the dialog handed
 * in by UserCenterFragment.showInviteDialog.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;

/**
 * 
 * <p>
 * Title: InviteCancelListener
 * </p>
 * <p>
 * @Description: 取消邀请监听
 * </p>
 */
class InviteCancelListener implements OnClickListener {

	final UserCenterFragment fragment;
	/**
	 * Each invite button listener holds the specific dialog instance it has to close.
	 */
	private final BottomDialog bottomDialog;

	InviteCancelListener(final UserCenterFragment current,
			final BottomDialog bottomDialog) {
		this.fragment = current;
		this.bottomDialog = bottomDialog;
	}

	@Override
	public void onClick(View v) {
		bottomDialog.dismiss();

	}
}
