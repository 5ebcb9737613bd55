/*
 * Ties BaseService to DT_NoticeRequest and DT_NoticeResponse for the notice feed; the constructor
 * only passes the context on.
 */
package cn.com.lanrerex.community.dongtai.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * info动态--通知接口
 */
public class DT_NoticeService extends BaseService<DT_NoticeRequest, DT_NoticeResponse> {

	public DT_NoticeService(Context context) {
		super(context);
	}

	@Override
	public DT_NoticeRequest newRequest() {

		return null;
	}
}
