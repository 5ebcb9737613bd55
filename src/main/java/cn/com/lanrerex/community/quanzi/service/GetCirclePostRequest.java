/*
 * Queries /community/GetCirclePost with userId, cricleId, categoryId and pageNo; as ints, each is
 * sent even when it is 0.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 圈子里的帖子
 */
public class GetCirclePostRequest extends BaseRequest {

	private int userId;
	private int cricleId;
	private int categoryId;
	private int pageNo;

	public GetCirclePostRequest(int userId, int cricleId, int categoryId, int pageNo) {
		super();
		this.userId = userId;
		this.cricleId = cricleId;
		this.categoryId = categoryId;
		this.pageNo = pageNo;
	}
}
