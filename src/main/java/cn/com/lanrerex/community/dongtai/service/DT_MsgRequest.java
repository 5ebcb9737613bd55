/*
 * Queries /community/DT_Msg with userId and pageNo; as ints, both are always sent, including 0.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 动态--私信列表
 */
public class DT_MsgRequest extends BaseRequest {

	private int userId;
	private int pageNo;

	public DT_MsgRequest(int userId, int pageNo) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
	}
}
