/*
 * Pairs GetUserInfoRequest with GetUserInfoResponse as BaseService's type parameters for the
 * personal-information call; the constructor only forwards the Android Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 获取个人信息
 * 
 */
public class GetUserInfoService extends
		BaseService<GetUserInfoRequest, GetUserInfoResponse> {

	public GetUserInfoService(Context context) {
		super(context);
	}

	@Override
	public GetUserInfoRequest newRequest() {
		return null;
	}

}
