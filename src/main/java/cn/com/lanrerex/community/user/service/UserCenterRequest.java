/*
 * Request for the personal center by user ID; the constructor fixes it as a GET with the DISPLAY
 * show type, and getUrl appends toParams() to the server URL and path.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 个人中心
 */
public class UserCenterRequest extends BaseRequest {


	// 用户ID
	private int userId;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public UserCenterRequest(int userId){
		super(REQUESTTYPE.GET, REQUESTSHOWTYPE.DISPLAY);
		this.userId = userId;
	}
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}
}
