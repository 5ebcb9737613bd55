/*
 * Pairs MyScoreRequest with MyScoreResponse as BaseService's type parameters for the score call;
 * the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 我的积分
 */
public class MyScoreService extends BaseService<MyScoreRequest, MyScoreResponse> {

	public MyScoreService(Context context) {
		super(context);
	}

	@Override
	public MyScoreRequest newRequest() {
		return null;
	}

}
