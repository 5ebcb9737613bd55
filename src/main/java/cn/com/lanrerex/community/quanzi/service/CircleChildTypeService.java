/*
 * Service that pairs CircleChildTypeRequest with CircleChildTypeResponse; newRequest returns null,
 * so no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class CircleChildTypeService extends
		BaseService<CircleChildTypeRequest, CircleChildTypeResponse> {

	public CircleChildTypeService(Context context) {
		super(context);
	}

	@Override
	public CircleChildTypeRequest newRequest() {
		return null;
	}

}
