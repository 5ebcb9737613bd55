/*
 * Queries /community/PraisePost with userId and postId, both always sent.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 给帖子点赞
 */
public class PraisePostRequest extends BaseRequest {

	private int userId;
	private int postId;

	public PraisePostRequest(int userId, int postId) {
		super();
		this.userId = userId;
		this.postId = postId;
	}
}
