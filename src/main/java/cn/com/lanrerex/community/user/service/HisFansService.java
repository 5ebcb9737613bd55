/*
 * Pairs HisFansRequest with HisFansResponse as BaseService's type parameters for the fans call;
 * the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 个人中心他的粉丝服务
 */
public class HisFansService extends BaseService<HisFansRequest, HisFansResponse> {

	public HisFansService(Context context) {
		super(context);
	}

	@Override
	public HisFansRequest newRequest() {
		return null;
	}

}
