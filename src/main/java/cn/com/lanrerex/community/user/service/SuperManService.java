/*
 * Pairs SuperManRequest with SuperManResponse as BaseService's type parameters for the superman
 * list call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 全部超人接口
 */
public class SuperManService extends BaseService<SuperManRequest, SuperManResponse> {

	public SuperManService(Context context) {
		super(context);
	}

	@Override
	public SuperManRequest newRequest() {
		return null;
	}
}
