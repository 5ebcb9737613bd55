/*
 * Response type paired with PublishReplyTopicService; besides what BaseResponse carries, it holds
 * a list of NewPostBean posts exposed by getData and setData.
 */
package cn.com.lanrerex.community.topic.service;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class PublishReplyTopicResponse extends BaseResponse
{
	private List<NewPostBean> data;

	public List<NewPostBean> getData()
	{
		return data;
	}

	public void setData(List<NewPostBean> data)
	{
		this.data = data;
	}
	
	
}
