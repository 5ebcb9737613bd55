/*
 * Service that pairs GetTagRequest with GetTagResponse; newRequest returns null, so no default
 * request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子标签(分页)
 * 
 */
public class GetTagService extends BaseService<GetTagRequest, GetTagResponse> {

	public GetTagService(Context context) {
		super(context);
	}

	@Override
	public GetTagRequest newRequest() {
		return null;
	}

}
