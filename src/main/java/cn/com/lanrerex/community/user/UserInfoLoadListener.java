/*
 * Handles the user-info request. onComplete casts the response to UserCenterResponse and stores
 * its user info on the activity, and onLoadSuccess asks the activity to bind it. Failure and
 * cancel are ignored.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.UserCenterResponse;

class UserInfoLoadListener implements NetListener {
	final UserCenterActivity activity;
	UserInfoLoadListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadSuccess(BaseResponse result) {
		// 加载用户基本资料
		activity.bindUserInfo();
	}

	@Override
	public void onFailed(Exception exc, BaseResponse result) {
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
		// A null response throws NullPointerException at getUserInfo, and any other response type
		// throws ClassCastException at the cast.
		UserCenterResponse rep = (UserCenterResponse) response;
		activity.userInfo = rep.getUserInfo();
	}

	@Override
	public void onCancel() {
	}
}
