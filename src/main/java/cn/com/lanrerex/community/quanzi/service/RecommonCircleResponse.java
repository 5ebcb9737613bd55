/*
 * Response type for RecommonCircleService holding a list of RecommonCircleBean entries alongside
 * the BaseResponse fields.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.RecommonCircleBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class RecommonCircleResponse extends BaseResponse {
    /**
     * Starts as null until a list is stored.
     */
    private List<RecommonCircleBean> data;

    public List<RecommonCircleBean> getData() {
		return data;
	}

	public void setData(List<RecommonCircleBean> data) {
		this.data = data;
	}

}
