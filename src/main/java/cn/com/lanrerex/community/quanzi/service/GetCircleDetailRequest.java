/*
 * Queries /community/GetCircleDetail with userId, cricleId, pageNo and pageSize, all four always
 * in the query string.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 圈子详情
 */
public class GetCircleDetailRequest extends BaseRequest {

	private int userId;
	private int cricleId;
	private int pageNo;
	private int pageSize;

	public GetCircleDetailRequest(int userId, int cricleId, int pageNo, int pageSize) {
		super();
		this.userId = userId;
		this.cricleId = cricleId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
