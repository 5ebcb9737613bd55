/*
 * Serializable read-only profile of a featured user. It has the same avatar, name, id, level,
 * score, fan-count, circle-count and remark fields as AttentionFansBean, plus sex and age. The two
 * classes are unrelated types, so one cannot be passed where the other is expected.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 健康达人
 */
public class SuperManBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userLogo;
	private String userName;
	private int user_level;
	private int user_score;
	private int fanshot;
	private int cricleCount;
	private String remark;
	private int sex;
	private int age;
	private int userId;

	public String getUserLogo() {
		return userLogo;
	}

	public String getUserName() {
		return userName;
	}

	public int getUser_level() {
		return user_level;
	}

	public int getUser_score() {
		return user_score;
	}

	public int getFanshot() {
		return fanshot;
	}

	public int getCricleCount() {
		return cricleCount;
	}

	public String getRemark() {
		return remark;
	}

	public int getSex() {
		return sex;
	}

	public int getAge() {
		return age;
	}

	public int getUserId() {
		return userId;
	}
}
