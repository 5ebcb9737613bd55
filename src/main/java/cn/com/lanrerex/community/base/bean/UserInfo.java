/*
 * Serializable read-only user profile: sex as an int, age as a string, phone number, avatar
 * address and nickname.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int sex;
	private String age;
	private String telephone;
	private String imageUrl;
	private String nickName;

	public int getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNickName() {
		return nickName;
	}
}
