package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 关注他人接口
 */
public class AttenHimResponse extends BaseResponse {
	
}
