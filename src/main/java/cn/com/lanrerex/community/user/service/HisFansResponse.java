/*
 * Response for another user's fans list: it extends BaseResponse with one userInfo field, a list
 * of AttentionFansBean, the same bean type the following list uses.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.AttentionFansBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 个人中心他的粉丝接口封装
 */
public class HisFansResponse extends BaseResponse {
	private List<AttentionFansBean> userInfo;

	public List<AttentionFansBean> getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(List<AttentionFansBean> userInfo) {
		this.userInfo = userInfo;
	}
}
