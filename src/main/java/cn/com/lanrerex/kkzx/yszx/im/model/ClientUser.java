/*
 * Plain holder for the user logged in to IM: id, display name, head image and the SDK login auth
 * type. The fields are set and read through getters and setters without checks, and all of them
 * start null.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 登录IM的当前用户（会员编号、姓名、头像）
 */
public class ClientUser {

	/** 会员编号，也是IM账号 */
	private String userId;
	private String userName;
	private String userImage;
	/**
	 * Login auth type from the IM SDK's ECInitParams; null until it is set.
	 */
	private ECInitParams.LoginAuthType loginAuthType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public ECInitParams.LoginAuthType getLoginAuthType() {
		return loginAuthType;
	}

	public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
		this.loginAuthType = loginAuthType;
	}
}
