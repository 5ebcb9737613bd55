/*
 * Pairs GradeInfoRequest with GradeInfoResponse as BaseService's type parameters for the
 * grade-rules call; the constructor just passes the Context to BaseService.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 等级规则
 * 
 */
public class GradeInfoService extends
		BaseService<GradeInfoRequest, GradeInfoResponse> {

	public GradeInfoService(Context context) {
		super(context);
	}

	@Override
	public GradeInfoRequest newRequest() {
		return null;
	}

}
