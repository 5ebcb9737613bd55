/*
 * Holds the followed-feed response as a list of DT_AttentionBean in data, which is the bean type
 * that AttentionAdapter renders.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.bean.DT_AttentionBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class GetAttentionListResponse extends BaseResponse{
	/**
	 * info返回data
	 */
	private List<DT_AttentionBean> data;

	public List<DT_AttentionBean> getData() {
		return data;
	}

	public void setData(List<DT_AttentionBean> data) {
		this.data = data;
	}

}
