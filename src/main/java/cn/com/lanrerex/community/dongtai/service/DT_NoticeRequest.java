/*
 * Queries /community/DT_Notice. userId is a String here, so a null userId is left out, while
 * pageNo is always sent.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 动态--通知列表
 */
public class DT_NoticeRequest extends BaseRequest {

	private String userId;
	private int pageNo;

	public DT_NoticeRequest(String userId, int pageNo) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
	}
}
