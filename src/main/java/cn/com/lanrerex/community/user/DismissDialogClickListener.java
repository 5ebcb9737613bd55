/*
 * Closes the given bottom dialog on click; the activity reference is stored but onClick does not
 * use it.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;

class DismissDialogClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	private final BottomDialog dialog;

	DismissDialogClickListener(UserCenterActivity activity, BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
