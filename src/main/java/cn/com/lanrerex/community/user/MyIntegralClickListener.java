/*
 * Opens the points screen for a logged-in user, with the session user id under
 * "PERSON_PAGE_ATTETION". With an empty account it shows the login prompt instead, so no id
 * conversion is attempted.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class MyIntegralClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	MyIntegralClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		if (CommonUtils.isEmptyString(UserSession.getAccount())) {
			activity.showLoginDialog(activity.context, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			// 个人中心 积分页面
			Intent jifen = new Intent(activity.context, MyJifenActivity.class);
			jifen.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
			activity.context.startActivity(jifen);
		}
	}
}
