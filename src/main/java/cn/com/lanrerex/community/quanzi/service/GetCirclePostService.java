/*
 * Service that pairs GetCirclePostRequest with GetCirclePostResponse; newRequest returns null, so
 * no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子帖子
 * 
 * 
 */
public class GetCirclePostService extends BaseService<GetCirclePostRequest, GetCirclePostResponse> {
	public GetCirclePostService(Context context) {
		super(context);
	}

	@Override
	public GetCirclePostRequest newRequest() {
		return null;
	}
}
