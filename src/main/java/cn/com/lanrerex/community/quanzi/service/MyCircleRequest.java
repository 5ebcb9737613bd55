/*
 * Queries /community/MyCircle with userId, pageNo and pageSize, all always sent.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 我加入的圈子
 */
public class MyCircleRequest extends BaseRequest {

	private int userId;
	private int pageNo;
	private int pageSize;

	public MyCircleRequest(int userId, int pageNo, int pageSize) {
		super();
		this.userId = userId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
