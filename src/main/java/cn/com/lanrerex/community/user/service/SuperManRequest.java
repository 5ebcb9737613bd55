/*
 * Holds only a user id for the request, set once by the constructor, with no setter.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 健康达人
 */
public class SuperManRequest extends BaseRequest {

	private int userId;

	public SuperManRequest(int userId) {
		super();
		this.userId = userId;
	}
}
