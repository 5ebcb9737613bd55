/*
 * Queries /community/DeleteTopic with userId and postId, both always sent.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 删除帖子
 */
public class DeleteTopicRequest extends BaseRequest {

	private int userId;
	private int postId;

	public DeleteTopicRequest(int userId, int postId) {
		super();
		this.userId = userId;
		this.postId = postId;
	}
}
