/*
 * Queries /community/GetUserInfo with userId as its only parameter.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 用户资料
 */
public class GetUserInfoRequest extends BaseRequest {

	private int userId;

	public GetUserInfoRequest(int userId) {
		super();
		this.userId = userId;
	}
}
