/*
 * Queries /community/GetMsg with userId and chatId, both always sent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 与某人的私信
 */
public class GetMsgRequest extends BaseRequest {

	private int userId;
	private int chatId;

	public GetMsgRequest(int userId, int chatId) {
		super();
		this.userId = userId;
		this.chatId = chatId;
	}
}
