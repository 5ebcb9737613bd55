/*
 * Serializable read-only record of one home-page ad: the circle and post it points to, a title and
 * an image address.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 圈子首页的广告
 */
public class ADBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int cricleId;
	private String title;
	private int postId;
	private String imageUrl;

	public int getCricleId() {
		return cricleId;
	}

	public String getTitle() {
		return title;
	}

	public int getPostId() {
		return postId;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
