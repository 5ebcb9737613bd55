/*
 * Queries /community/HisAttention with userId and pageNo, both always sent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 他关注的人
 */
public class HisAttentionRequest extends BaseRequest {

	private int userId;
	private int pageNo;

	public HisAttentionRequest(int userId, int pageNo) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
	}
}
