/*
 * Queries /community/RecommonCircle with pageNo and pageSize, plus userId when one is given.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 推荐的圈子；带 userId 时不推荐该用户已加入的圈子
 */
public class RecommonCircleRequest extends BaseRequest {

	/**
	 * This field is an Integer rather than an int, so the two-argument constructor leaves it null
	 * and toParams omits it. The three-argument constructor boxes the id, so it is sent.
	 */
	private Integer userId;
	private int pageNo;
	private int pageSize;

	public RecommonCircleRequest(int pageNo, int pageSize) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public RecommonCircleRequest(int userId, int pageNo, int pageSize) {
		this(pageNo, pageSize);
		this.userId = userId;
	}
}
