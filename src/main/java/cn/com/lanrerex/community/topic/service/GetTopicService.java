/*
 * Specializes BaseService with GetTopicRequest and GetTopicResponse; callers supply the request
 * through setRequest before calling request, as MyTitleActivity does.
 */
package cn.com.lanrerex.community.topic.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class GetTopicService extends BaseService<GetTopicRequest, GetTopicResponse>
{

	public GetTopicService(Context context)
	{
		super(context);
	}

	@Override
	public GetTopicRequest newRequest()
	{
		return null;
	}

}
