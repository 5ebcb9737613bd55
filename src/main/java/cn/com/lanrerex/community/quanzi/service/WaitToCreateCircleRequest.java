/*
 * Queries /community/WaitToCreateCircle with pageNo and pageSize, both always sent.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 待创建的圈子
 */
public class WaitToCreateCircleRequest extends BaseRequest {

	private int pageNo;
	private int pageSize;

	public WaitToCreateCircleRequest(int pageNo, int pageSize) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
