/*
 * Gson reads the JSON key "data" into a UserInfo; getData() returns null when the key is absent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.UserInfo;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 用户资料
 */
public class GetUserInfoResponse extends BaseResponse {

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}
}
