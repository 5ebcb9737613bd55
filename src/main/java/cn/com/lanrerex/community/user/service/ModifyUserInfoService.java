/*
 * Pairs ModifyUserInfoRequest with ModifyUserInfoResponse as BaseService's type parameters for
 * editing personal information; the constructor passes the Context to BaseService.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 修改个人信息
 * 
 */
public class ModifyUserInfoService extends
		BaseService<ModifyUserInfoRequest, ModifyUserInfoResponse> {

	public ModifyUserInfoService(Context context) {
		super(context);
	}

	@Override
	public ModifyUserInfoRequest newRequest() {
		return null;
	}

}
