/*
 * Queries /community/DeleteReply with userId, replyId and type, each sent as a decimal integer.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 删除回复，type 0 为回复
 */
public class DeleteReplyRequest extends BaseRequest {

	private int userId;
	private int replyId;
	private int type;

	public DeleteReplyRequest(int userId, int replyId, int type) {
		super();
		this.userId = userId;
		this.replyId = replyId;
		this.type = type;
	}
}
