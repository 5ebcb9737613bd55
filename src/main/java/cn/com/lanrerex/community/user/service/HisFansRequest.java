/*
 * Queries /community/HisFans with userId and pageNo, both always sent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 他的粉丝
 */
public class HisFansRequest extends BaseRequest {

	private int userId;
	private int pageNo;

	public HisFansRequest(int userId, int pageNo) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
	}
}
