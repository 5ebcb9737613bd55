/*
 * Result of the child-type query. data holds a list of CircleCatogeryBean, the same element type
 * as the category query uses.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class CircleChildTypeResponse extends BaseResponse {
	
	private List<CircleCatogeryBean> data;

	public List<CircleCatogeryBean> getData() {
		return data;
	}

	public void setData(List<CircleCatogeryBean> data) {
		this.data = data;
	}

}
