/*
 * Result of the all-tags query. data holds the full list of CircleTagBean, the same element type
 * as the paged tag query uses.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleTagBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 查询圈子标签(返回所有标签)
 * 
 */
public class GetAllTagResponse extends BaseResponse {

	private List<CircleTagBean> data;

	public List<CircleTagBean> getData() {
		return data;
	}

	public void setData(List<CircleTagBean> data) {
		this.data = data;
	}

}
