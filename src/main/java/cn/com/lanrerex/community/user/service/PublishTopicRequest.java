/*
 * Queries /community/PublishTopic. title, content and tags are URL-encoded, so a comma in tags
 * goes out as %2C, and a null string is left out.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 在圈子里发帖，tags 为逗号分隔的标签
 */
public class PublishTopicRequest extends BaseRequest {

	private int cricleId;
	private int userId;
	private String title;
	private String content;
	private String tags;

	public PublishTopicRequest(int cricleId, int userId, String title, String content, String tags) {
		super();
		this.cricleId = cricleId;
		this.userId = userId;
		this.title = title;
		this.content = content;
		this.tags = tags;
	}
}
