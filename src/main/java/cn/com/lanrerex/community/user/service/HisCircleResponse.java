/*
 * Circle-list response: it extends BaseResponse with one data field, a list of CircleBean read and
 * written through getData and setData.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.CircleBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 他的圈子
 */
public class HisCircleResponse extends BaseResponse {
	
	// 数据
	private List<CircleBean> data;

	public List<CircleBean> getData() {
		return data;
	}
	public void setData(List<CircleBean> data) {
		this.data = data;
	}
	
}
