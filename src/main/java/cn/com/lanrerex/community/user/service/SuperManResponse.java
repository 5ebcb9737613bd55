/*
 * Response for the full superman list: it extends BaseResponse with one userInfo field, a list of
 * SuperManBean that is null until something assigns it.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.SuperManBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 全部超人接口
 */
public class SuperManResponse extends BaseResponse {
	
	private List<SuperManBean> userInfo;

	public List<SuperManBean> getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(List<SuperManBean> userInfo) {
		this.userInfo = userInfo;
	}
}
