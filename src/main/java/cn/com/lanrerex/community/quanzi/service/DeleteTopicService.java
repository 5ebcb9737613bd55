/*
 * Service that pairs DeleteTopicRequest with DeleteTopicResponse; newRequest returns null, so no
 * default request is built here.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class DeleteTopicService
		extends BaseService<DeleteTopicRequest, DeleteTopicResponse> {
	public DeleteTopicService(Context context) {
		super(context);
	}

	@Override
	public DeleteTopicRequest newRequest() {
		return null;
	}
}
