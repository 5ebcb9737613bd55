/*
 * Request carrying a user id and a circle id; getUrl appends the server address, path and
 * parameter string from BaseRequest in that fixed order.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

public class ToPraizeRequest extends BaseRequest {

	/**
	 * The user id comes first, unlike SignCircleRequest, which takes the circle id first.
	 */
	public ToPraizeRequest(int userId, int cricleId) {
		super();
		this.userId = userId;
		this.cricleId = cricleId;
	}
	private int userId;
	private int cricleId;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getCricleId() {
		return cricleId;
	}
	public void setCricleId(int cricleId) {
		this.cricleId = cricleId;
	}
	@Override
	public String getUrl() {
		return new StringBuilder().append(getSERVIER_URL()).append(getPath()).append(toParams()).toString();
	}
	
}
