/*
 * Result of the paged tag query. data holds CircleTagBean entries and stays null until setData is
 * called.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleTagBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 查询圈子标签(分页)
 * 
 */
public class GetTagResponse extends BaseResponse {

	private List<CircleTagBean> data;

	public List<CircleTagBean> getData() {
		return data;
	}

	public void setData(List<CircleTagBean> data) {
		this.data = data;
	}

}
