/*
 * Result of the query for the user's circles and recommended circles. data holds a single
 * MyAndRecomBean and stays null until setData is called.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.MyAndRecomBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 查询我的和推荐的圈子
 * 
 * 
 */
public class GetMyAndRecomCircleResponse extends BaseResponse {

	private MyAndRecomBean data;

	public MyAndRecomBean getData() {
		return data;
	}

	public void setData(MyAndRecomBean data) {
		this.data = data;
	}

}
