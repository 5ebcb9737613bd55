/*
 * Request carrying a circle id and a user id, whose URL joins the server address, the path and the
 * parameter string from BaseRequest in that order.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

public class SignCircleRequest extends BaseRequest {

	/**
	 * The circle id comes first here, the reverse of ToPraizeRequest.
	 */
	public SignCircleRequest(int cricleId,int userId) {
		super();
		this.cricleId=cricleId;
		this.userId=userId;
		
	}
	private int cricleId;
	private int userId;
	public int getCricleId() {
		return cricleId;
	}
	public void setCricleId(int cricleId) {
		this.cricleId = cricleId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	@Override
	public String getUrl() {
		return new StringBuilder().append(getSERVIER_URL()).append(getPath()).append(toParams()).toString();
	}

}
