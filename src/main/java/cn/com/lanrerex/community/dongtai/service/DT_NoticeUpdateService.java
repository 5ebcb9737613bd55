/*
 * Ties BaseService to DT_NoticeUpdateRequest and DT_NoticeUpdateResponse; the constructor only
 * passes the context on.
 */
package cn.com.lanrerex.community.dongtai.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * info动态--更新通知接口
 */
public class DT_NoticeUpdateService extends BaseService<DT_NoticeUpdateRequest, DT_NoticeUpdateResponse> {

	public DT_NoticeUpdateService(Context context) {
		super(context);
	}

	@Override
	public DT_NoticeUpdateRequest newRequest() {

		return null;
	}
}
