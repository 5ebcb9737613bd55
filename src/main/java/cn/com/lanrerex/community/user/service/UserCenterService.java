/*
 * Pairs UserCenterRequest with UserCenterResponse as BaseService's type parameters for the
 * personal center call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 个人中心
 */
public class UserCenterService extends BaseService<UserCenterRequest, UserCenterResponse> {

	public UserCenterService(Context context) {
		super(context);
	}

	@Override
	public UserCenterRequest newRequest() {
		return null;
	}

}
