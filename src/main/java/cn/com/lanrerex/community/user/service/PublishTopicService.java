/*
 * Pairs PublishTopicRequest with PublishTopicResponse as BaseService's type parameters for
 * publishing a post; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 发布帖子
 */
public class PublishTopicService extends BaseService<PublishTopicRequest, PublishTopicResponse> {

	public PublishTopicService(Context context) {
		super(context);
	}

	@Override
	public PublishTopicRequest newRequest() {
		return null;
	}

}
