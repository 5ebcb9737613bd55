/*
 * Result of the circle-category query. data carries the list of CircleCatogeryBean entries and
 * stays null until setData is called.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 查询圈子分类
 * 
 * 
 */
public class CircleCatogeryResponse extends BaseResponse {

	private List<CircleCatogeryBean> data;

	public List<CircleCatogeryBean> getData() {
		return data;
	}

	public void setData(List<CircleCatogeryBean> data) {
		this.data = data;
	}

}
