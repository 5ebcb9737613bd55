/*
 * Network callback for the user-center request: onComplete stores the response's user info on the
 * fragment, and onLoadSuccess asks the fragment to bind it to the views. The other callbacks do
 * nothing, so a failed load leaves the previous data on screen.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.UserCenterResponse;

/**
 * 
 * <p>
 * Title: UserCenterLoadListener
 * </p>
 * <p>
 * @Description: 用户个人信息加载监听
 * </p>
 */
class UserCenterLoadListener implements NetListener {

	final UserCenterFragment fragment;

	UserCenterLoadListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		// bindUserInfo reads fragment.userInfo, so this depends on onComplete having stored it;
		// with null it does nothing.
		fragment.bindUserInfo();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

	@Override
	public void onComplete(String method, BaseRequest request,
			BaseResponse response) {
		// The cast assumes the user-center service returns a UserCenterResponse; any other type
		// throws ClassCastException.
		UserCenterResponse userCenterResponse = (UserCenterResponse) response;
		fragment.userInfo = userCenterResponse.getUserInfo();
	}

	@Override
	public void onCancel() {
	}

}
