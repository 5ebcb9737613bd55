/*
 * Response type for SearchPostService holding a list of NewPostBean entries next to the
 * BaseResponse fields.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class SearchPostResponse extends BaseResponse {
    /**
     * Starts as null until a list is stored.
     */
    private List<NewPostBean> data;

	public List<NewPostBean> getData() {
		return data;
	}

	public void setData(List<NewPostBean> data) {
		this.data = data;
	}

}
