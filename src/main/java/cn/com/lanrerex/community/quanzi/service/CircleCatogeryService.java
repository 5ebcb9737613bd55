/*
 * Service that sends CircleCatogeryRequest and yields CircleCatogeryResponse; newRequest returns
 * null, so no default request is created here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子分类
 * 
 * 
 */
public class CircleCatogeryService extends BaseService<CircleCatogeryRequest, CircleCatogeryResponse> {

	public CircleCatogeryService(Context context) {
		super(context);
	}

	@Override
	public CircleCatogeryRequest newRequest() {
		return null;
	}

}
