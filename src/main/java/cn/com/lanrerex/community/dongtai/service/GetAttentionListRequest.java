/*
 * Queries /community/GetAttentionList with userId and pageNo, both always in the query because
 * they are ints.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 动态--关注的人的帖子
 */
public class GetAttentionListRequest extends BaseRequest {

	private int userId;
	private int pageNo;

	public GetAttentionListRequest(int userId, int pageNo) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
	}
}
