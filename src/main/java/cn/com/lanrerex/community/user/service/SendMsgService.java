/*
 * Pairs SendMsgRequest with SendMsgResponse as BaseService's type parameters for sending a private
 * message; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 发送私信
 */
public class SendMsgService extends BaseService<SendMsgRequest, SendMsgResponse> {
	public SendMsgService(Context context) {
		super(context);
	}

	@Override
	public SendMsgRequest newRequest() {
		return null;
	}

}
