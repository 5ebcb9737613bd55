/*
 * Every click, on whichever view this listener is set, simply calls activity.showSexDialog().
 */
package cn.com.lanrerex.community.user;

import android.view.View;

/**
 * 点击性别一栏时弹出选择性别的对话框
 */
class SexTextClickListener implements View.OnClickListener {

	final UserCommunityActivity activity;

	SexTextClickListener(UserCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSexDialog();
	}
}
