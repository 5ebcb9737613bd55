/*
 * Forwards the string delivered through CommonUtils.ResultCallback straight to
 * activity.requestUserCenter.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.util.CommonUtils;

class UserCenterStringCallback implements CommonUtils.ResultCallback {

	final UserCenterActivity activity;
	UserCenterStringCallback(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(String result) {

		activity.requestUserCenter(result);
	}
}
