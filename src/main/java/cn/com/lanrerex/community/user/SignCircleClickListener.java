/*
 * On click, signs in the logged-in user through activity.signCircleService and reports the outcome
 * through SignCircleResultListener. Without an account it shows the login prompt.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import cn.com.lanrerex.community.quanzi.service.SignCircleRequest;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class SignCircleClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	SignCircleClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmptyString(UserSession.getAccount())) {
			activity.showLoginDialog(activity.context, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			SignCircleRequest req = new SignCircleRequest(1, Integer.valueOf(UserSession.getUserId()));
			// The request is set on the shared service before request() is called, since request()
			// takes only the listener.
			activity.signCircleService.setRequest(req);
			activity.signCircleService.request(new SignCircleResultListener(this));
		}
	}

}
