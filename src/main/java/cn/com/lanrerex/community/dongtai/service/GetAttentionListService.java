/*
 * Ties BaseService to GetAttentionListRequest and GetAttentionListResponse; the constructor only
 * passes the context on.
 */
package cn.com.lanrerex.community.dongtai.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * info动态--关注接口
 */
public class GetAttentionListService extends BaseService<GetAttentionListRequest, GetAttentionListResponse> {

	public GetAttentionListService(Context context) {
		super(context);
	}

	@Override
	public GetAttentionListRequest newRequest() {

		return null;
	}
}
