/*
 * Gson fills userInfo from the JSON key "userInfo", not "data"; the getter returns null when that
 * key is absent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.UserInfoBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 个人主页
 */
public class PersonHomePageResponse extends BaseResponse {

	private UserInfoBean userInfo;

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
