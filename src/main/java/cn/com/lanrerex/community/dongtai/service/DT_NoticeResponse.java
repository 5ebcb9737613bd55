/*
 * Holds a notice-list response: the notice beans in data and the unread count in noReadCount, each
 * with a plain getter and setter.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.bean.DT_NoticeBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class DT_NoticeResponse extends BaseResponse{
	/**
	 * info返回data
	 */
	private List<DT_NoticeBean> data;
	private int noReadCount;
	public List<DT_NoticeBean> getData() {
		return data;
	}

	public void setData(List<DT_NoticeBean> data) {
		this.data = data;
	}

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}

}
