/*
 * Queries /community/ComplainPost with userId and postId, both always sent.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 举报帖子
 */
public class ComplainPostRequest extends BaseRequest {

	private int userId;
	private int postId;

	public ComplainPostRequest(int userId, int postId) {
		super();
		this.userId = userId;
		this.postId = postId;
	}
}
