/*
 * Service that pairs ComplainPostRequest with ComplainPostResponse; newRequest returns null, so no
 * default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class ComplainPostService extends BaseService<ComplainPostRequest, ComplainPostResponse> {
	public ComplainPostService(Context context) {
		super(context);
	}

	@Override
	public ComplainPostRequest newRequest() {
		return null;
	}
}
