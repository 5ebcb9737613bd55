/*
 * Queries /community/AddToCircle with cricleId, userId and type; all are ints, so each is sent
 * even when it is 0.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 加入/退出圈子，type 0 退出 1 加入
 */
public class AddToCircleRequest extends BaseRequest {

	private int cricleId;
	private int userId;
	private int type;

	public AddToCircleRequest(int cricleId, int userId, int type) {
		super();
		this.cricleId = cricleId;
		this.userId = userId;
		this.type = type;
	}
}
