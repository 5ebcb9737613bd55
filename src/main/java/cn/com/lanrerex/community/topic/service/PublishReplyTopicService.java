/*
 * Specializes BaseService with PublishReplyTopicRequest and PublishReplyTopicResponse as its type
 * arguments; the Context passed in goes straight to the BaseService constructor.
 */
package cn.com.lanrerex.community.topic.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class PublishReplyTopicService extends BaseService<PublishReplyTopicRequest, PublishReplyTopicResponse>
{

	public PublishReplyTopicService(Context context)
	{
		super(context);
	}

	@Override
	public PublishReplyTopicRequest newRequest()
	{
		return null;
	}

}
