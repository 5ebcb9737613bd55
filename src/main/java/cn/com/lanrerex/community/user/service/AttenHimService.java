/*
 * Pairs AttenHimRequest with AttenHimResponse as BaseService's type parameters for the follow
 * call; the constructor only forwards the Android Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 关注他人接口
 */
public class AttenHimService extends BaseService<AttenHimRequest, AttenHimResponse> {

	public AttenHimService(Context context) {
		super(context);
	}

	@Override
	public AttenHimRequest newRequest() {
		return null;
	}

}
