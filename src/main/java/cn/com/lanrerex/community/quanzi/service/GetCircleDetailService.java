/*
 * Service that pairs GetCircleDetailRequest with GetCircleDetailResponse; newRequest returns null,
 * so no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子详情
 * 
 * 
 */
public class GetCircleDetailService extends BaseService<GetCircleDetailRequest, GetCircleDetailResponse> {
	public GetCircleDetailService(Context context) {
		super(context);
	}

	@Override
	public GetCircleDetailRequest newRequest() {
		return null;
	}
}
