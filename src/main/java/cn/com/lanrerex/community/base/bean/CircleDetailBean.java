/*
 * Serializable read-only snapshot of a circle's detail page: title and type, the admin's image and
 * user id, three int counters, a status code, the owners and the rules. Each rule is a nested
 * CircleRules object that carries one content string.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子详情
 */
public class CircleDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String type;
	private String admin_imageUrl;
	private int duiHuaCiShu;
	private int peopleNum;
	private int postsNum;
	private int adminUserId;
	private int status;
	/**
	 * Owners reuse CircleHostBean; nothing here initializes either list, so each stays null until
	 * assigned.
	 */
	private List<CircleHostBean> quanzhu;
	private List<CircleRules> rules;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getAdmin_imageUrl() {
		return admin_imageUrl;
	}

	public int getDuiHuaCiShu() {
		return duiHuaCiShu;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public int getPostsNum() {
		return postsNum;
	}

	public int getAdminUserId() {
		return adminUserId;
	}

	public int getStatus() {
		return status;
	}

	public List<CircleHostBean> getQuanzhu() {
		return quanzhu;
	}

	public List<CircleRules> getRules() {
		return rules;
	}

	/**
	 * 一条圈规
	 */
	public static class CircleRules implements Serializable {

		private static final long serialVersionUID = 1L;

		private String content;

		public String getContent() {
			return content;
		}
	}
}
