/*
 * Pairs HisCircleRequest with HisCircleResponse as BaseService's type parameters for the circle
 * call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 他的圈子
 */
public class HisCircleService extends BaseService<HisCircleRequest, HisCircleResponse> {
	public HisCircleService(Context context) {
		super(context);
	}

	@Override
	public HisCircleRequest newRequest() {
		return null;
	}

}
