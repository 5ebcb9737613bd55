/*
 * Service that pairs ComplainReplyRequest with ComplainReplyResponse; newRequest returns null, so
 * no default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class ComplainReplyService extends BaseService<ComplainReplyRequest, ComplainReplyResponse> {
	public ComplainReplyService(Context context) {
		super(context);
	}

	@Override
	public ComplainReplyRequest newRequest() {
		return null;
	}
}
