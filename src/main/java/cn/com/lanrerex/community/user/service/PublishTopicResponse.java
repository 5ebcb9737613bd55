package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 发布帖子
 */
public class PublishTopicResponse extends BaseResponse {
	
}
