/*
 * Queries /community/PublishReplyTopic with pageNo, userId and type; all are ints, so each is
 * always sent.
 */
package cn.com.lanrerex.community.topic.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 某人发的帖子或回复，type 区分
 */
public class PublishReplyTopicRequest extends BaseRequest {

	private int pageNo;
	private int userId;
	private int type;

	public PublishReplyTopicRequest(int pageNo, int userId, int type) {
		super();
		this.pageNo = pageNo;
		this.userId = userId;
		this.type = type;
	}
}
