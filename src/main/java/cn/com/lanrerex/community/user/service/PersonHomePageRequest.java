/*
 * Queries /community/PersonHomePage with userId and personId, both always sent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 个人主页
 */
public class PersonHomePageRequest extends BaseRequest {

	private int userId;
	private int personId;

	public PersonHomePageRequest(int userId, int personId) {
		super();
		this.userId = userId;
		this.personId = personId;
	}
}
