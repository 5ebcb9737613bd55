/*
 * Result of the child-type list query. data holds a list of CircleCatogeryListBean and stays null
 * until setData is called.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleCatogeryListBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class GetChildTypeListResponse extends BaseResponse {
	
	private List<CircleCatogeryListBean> data;

	public List<CircleCatogeryListBean> getData() {
		return data;
	}

	public void setData(List<CircleCatogeryListBean> data) {
		this.data = data;
	}
	
	
}
