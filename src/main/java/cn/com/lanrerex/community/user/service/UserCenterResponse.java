/*
 * Response that carries a single user info bean, read back through its only getter.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.UserInfoBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 用户中心
 */
public class UserCenterResponse extends BaseResponse {

	private UserInfoBean userInfo;

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
