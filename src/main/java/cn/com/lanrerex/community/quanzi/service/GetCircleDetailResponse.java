/*
 * Result of the circle-detail query. data holds a single CircleDetailBean rather than a list and
 * stays null until set.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleDetailBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 查询圈子详情
 * 
 * 
 */
public class GetCircleDetailResponse extends BaseResponse {

	private CircleDetailBean data;

	public CircleDetailBean getData() {
		return data;
	}

	public void setData(CircleDetailBean data) {
		this.data = data;
	}

}
