/*
 * Queries /community/GetTopic with pageNo and pageSize, both always in the query string.
 */
package cn.com.lanrerex.community.topic.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 话题列表
 */
public class GetTopicRequest extends BaseRequest {

	private int pageNo;
	private int pageSize;

	public GetTopicRequest(int pageNo, int pageSize) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
