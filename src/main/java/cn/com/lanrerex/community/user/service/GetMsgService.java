/*
 * Pairs GetMsgRequest with GetMsgResponse as BaseService's type parameters for the private-message
 * list call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 获取私信列表接口
 */
public class GetMsgService extends BaseService<GetMsgRequest, GetMsgResponse> {

	public GetMsgService(Context context) {
		super(context);
	}

	@Override
	public GetMsgRequest newRequest() {
		return null;
	}

}
