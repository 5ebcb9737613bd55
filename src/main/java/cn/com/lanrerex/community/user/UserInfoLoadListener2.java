/*
 * Network callback for UserCommunityActivity's user info request: onComplete copies the response
 * data into activity.userInfo, and onLoadSuccess calls showUserInfo to display it. Prepare,
 * loading, failure and cancel are ignored.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.GetUserInfoResponse;

/**
 * 
 * <p>
 * Title: UserInfoLoadListener2
 * </p>
 * <p>
 * @Description: 用户个人信息加载监听
 * </p>
 */
class UserInfoLoadListener2 implements NetListener {

	final UserCommunityActivity activity;

	UserInfoLoadListener2(UserCommunityActivity current) {
		this.activity = current;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		// showUserInfo works from the userInfo that onComplete stores, so it depends on that
		// callback having run.
		activity.showUserInfo();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

	@Override
	public void onComplete(String method, BaseRequest request,
			BaseResponse response) {
		// The cast assumes a GetUserInfoResponse; any other response type throws
		// ClassCastException.
		GetUserInfoResponse userInfoResponse = (GetUserInfoResponse) response;
		activity.userInfo = userInfoResponse.getData();
	}

	@Override
	public void onCancel() {
	}
}
