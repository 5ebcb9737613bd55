/*
 * Service that pairs GetAllTagRequest with GetAllTagResponse; newRequest returns null, so no
 * default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 查询圈子标签(返回所有标签)
 * 
 */
public class GetAllTagService extends BaseService<GetAllTagRequest, GetAllTagResponse> {
	public GetAllTagService(Context context) {
		super(context);
	}

	@Override
	public GetAllTagRequest newRequest() {
		return null;
	}

}
