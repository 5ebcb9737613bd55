/*
 * Service that pairs GetChildTypeListRequest with GetChildTypeListResponse; newRequest returns
 * null, so no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class GetChildTypeListService
		extends BaseService<GetChildTypeListRequest, GetChildTypeListResponse> {

	public GetChildTypeListService(Context context) {
		super(context);
	}

	@Override
	public GetChildTypeListRequest newRequest() {
		return null;
	}

}
