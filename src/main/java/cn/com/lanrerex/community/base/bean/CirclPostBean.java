/*
 * Serializable read-only snapshot of one circle's post page: a list of owners, a post count, the
 * posts themselves and an isAdd flag kept as an int.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子的帖子页：圈主、帖子数、帖子、是否已加入
 */
public class CirclPostBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CircleHostBean> admin;
	private int number;
	private List<PostBean> posts;
	private int isAdd;

	public List<CircleHostBean> getAdmin() {
		return admin;
	}

	public int getNumber() {
		return number;
	}

	public List<PostBean> getPosts() {
		return posts;
	}

	public int getIsAdd() {
		return isAdd;
	}
}
