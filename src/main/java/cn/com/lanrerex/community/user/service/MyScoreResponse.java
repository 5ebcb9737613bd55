/*
 * Score response: it extends BaseResponse with a single MyScoreBean in userInfo, not a list like
 * the other userInfo responses here.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.MyScoreBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 我的积分
 */
public class MyScoreResponse extends BaseResponse {
	
	private MyScoreBean userInfo;

	public MyScoreBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(MyScoreBean userInfo) {
		this.userInfo = userInfo;
	}
}
