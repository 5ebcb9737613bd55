/*
 * Queries /community/ReplyPost with the six fields as query parameters, with content URL-encoded.
 * An image set through setImageFlag and setBitmaps turns the call into a multipart POST to the
 * same URL.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 回复帖子或回复，可带一张图片
 */
public class ReplyPostRequest extends BaseRequest {

	private int userId;
	private int postId;
	private int replyType;
	private int replyId;
	private int cricleId;
	private String content;

	public ReplyPostRequest(int userId, int postId, int replyType, int replyId, int cricleId, String content) {
		super();
		this.userId = userId;
		this.postId = postId;
		this.replyType = replyType;
		this.replyId = replyId;
		this.cricleId = cricleId;
		this.content = content;
	}
}
