/*
 * Service that pairs GetMyAndRecomCircleRequest with GetMyAndRecomCircleResponse; newRequest
 * returns null, so no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询我的和推荐的圈子
 * 
 * 
 */
public class GetMyAndRecomCircleService extends BaseService<GetMyAndRecomCircleRequest, GetMyAndRecomCircleResponse> {
	public GetMyAndRecomCircleService(Context context) {
		super(context);
	}

	@Override
	public GetMyAndRecomCircleRequest newRequest() {
		return null;
	}
}
