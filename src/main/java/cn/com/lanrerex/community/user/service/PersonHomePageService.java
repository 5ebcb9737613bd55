/*
 * Pairs PersonHomePageRequest with PersonHomePageResponse as BaseService's type parameters for the
 * personal home page call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 个人首页接口
 * 
 */
public class PersonHomePageService extends
		BaseService<PersonHomePageRequest, PersonHomePageResponse> {

	public PersonHomePageService(Context context) {
		super(context);
	}

	@Override
	public PersonHomePageRequest newRequest() {
		return null;
	}

}
