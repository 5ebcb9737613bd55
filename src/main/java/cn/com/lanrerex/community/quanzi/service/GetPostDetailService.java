/*
 * Service that pairs GetPostDetailRequest with GetPostDetailResponse; newRequest returns null, so
 * no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子帖子详情
 */
public class GetPostDetailService extends BaseService<GetPostDetailRequest, GetPostDetailResponse> {

	public GetPostDetailService(Context context) {
		super(context);
	}

	@Override
	public GetPostDetailRequest newRequest() {
		return null;
	}

}
