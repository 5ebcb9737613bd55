/*
 * Serializable read-only record of one followed user or fan: avatar, name and id, level and score,
 * fan and circle counts, and a remark. Every field has only a getter, so this class never changes
 * a value once it is filled.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 关注的人或粉丝
 */
public class AttentionFansBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userLogo;
	private String userName;
	private int userId;
	private int user_level;
	private int user_score;
	private int fanshot;
	private int cricleCount;
	private String remark;

	public String getUserLogo() {
		return userLogo;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserId() {
		return userId;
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
}
