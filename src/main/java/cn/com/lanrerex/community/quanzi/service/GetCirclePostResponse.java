/*
 * Result of the circle-post query. data holds one CirclPostBean, not a list, and stays null until
 * set.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CirclPostBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 查询圈子帖子
 * 
 * 
 */
public class GetCirclePostResponse extends BaseResponse {

	private CirclPostBean data;

	public CirclPostBean getData() {
		return data;
	}

	public void setData(CirclPostBean data) {
		this.data = data;
	}

}
