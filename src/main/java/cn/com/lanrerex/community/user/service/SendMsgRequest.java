/*
 * Holds the three values of a private-message request, a user id, a chat id and the text, each set
 * once by the constructor.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 发私信
 */
public class SendMsgRequest extends BaseRequest {

	private int userId;
	private int chatId;
	private String content;

	public SendMsgRequest(int userId, int chatId, String content) {
		super();
		this.userId = userId;
		this.chatId = chatId;
		this.content = content;
	}
}
