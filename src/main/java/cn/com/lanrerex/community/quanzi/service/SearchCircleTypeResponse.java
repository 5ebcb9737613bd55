/*
 * Response type for SearchCircleTypeService carrying a list of CircleCatogeryBean entries over the
 * BaseResponse fields.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class SearchCircleTypeResponse extends BaseResponse {
    /**
     * Starts as null until a list is stored.
     */
    private List<CircleCatogeryBean> data;

    public List<CircleCatogeryBean> getData() {
		return data;
	}

	public void setData(List<CircleCatogeryBean> data) {
		this.data = data;
	}

}
