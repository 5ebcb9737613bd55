/*
 * Ties BaseService to DT_MsgRequest and DT_MsgResponse for the message feed; the constructor only
 * passes the context on.
 */
package cn.com.lanrerex.community.dongtai.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * info动态--消息接口
 */
public class DT_MsgService extends BaseService<DT_MsgRequest, DT_MsgResponse> {

	public DT_MsgService(Context context) {
		super(context);
	}

	@Override
	public DT_MsgRequest newRequest() {

		return null;
	}
}
