/*
 * Queries /community/GetTieziPraised with postId as its only parameter.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 给帖子点赞的人
 */
public class GetTieziPraisedRequest extends BaseRequest {

	private int postId;

	public GetTieziPraisedRequest(int postId) {
		super();
		this.postId = postId;
	}
}
