/*
 * A serializable holder for a bound user's name, photo and phone plus three identifier strings.
 * Every field starts null and is touched only by its plain getter and setter.
 */
package cn.com.lanrerex.kkzx.devices.models;

/**
 * 设备上绑定的一个用户（名字、头像、手机号，会员/成员/档案编号）
 */
public class User implements java.io.Serializable {

	private String userName;
	private String userPhoto;
	private String userPhone;
	/**
	 * HYBH, CYBH and AJBH are kept as plain strings with no format checks.
	 */
	private String HYBH;
	private String CYBH;
	private String AJBH;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getHYBH() {
		return HYBH;
	}

	public void setHYBH(String HYBH) {
		this.HYBH = HYBH;
	}

	public String getCYBH() {
		return CYBH;
	}

	public void setCYBH(String CYBH) {
		this.CYBH = CYBH;
	}

	public String getAJBH() {
		return AJBH;
	}

	public void setAJBH(String AJBH) {
		this.AJBH = AJBH;
	}
}
