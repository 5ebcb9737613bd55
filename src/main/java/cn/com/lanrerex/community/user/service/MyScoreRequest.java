/*
 * Queries /community/MyScore with userId alone.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 我的积分
 */
public class MyScoreRequest extends BaseRequest {

	private int userId;

	public MyScoreRequest(int userId) {
		super();
		this.userId = userId;
	}
}
