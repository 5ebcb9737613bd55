package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 发送私信
 */
public class SendMsgResponse extends BaseResponse {
	
}
