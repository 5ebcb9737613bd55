/*
 * Service that pairs DeleteReplyRequest with DeleteReplyResponse; newRequest returns null, so no
 * default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class DeleteReplyService
		extends BaseService<DeleteReplyRequest, DeleteReplyResponse> {
	public DeleteReplyService(Context context) {
		super(context);
	}

	@Override
	public DeleteReplyRequest newRequest() {
		return null;
	}
}
