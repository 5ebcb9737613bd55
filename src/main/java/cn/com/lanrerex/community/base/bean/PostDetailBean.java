/*
 * Serializable read-only snapshot of one post's detail page: replies as PostReplyBean items, the
 * poster's id, image and name, date, content and content image, a join flag, a number, and praise
 * data. Praise is split into a status, a count and a list of liker logo addresses.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情和回复
 */
public class PostDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PostReplyBean> replay;
	private int join;
	private int louzhuId;
	private String imageUrl;
	private String name;
	private String date;
	private int number;
	private String content;
	private String contentImageUrl;
	private int praiseStatus;
	/**
	 * praiseCount is stored apart from praiseLogoUrl, so the count does not have to equal that
	 * list's size.
	 */
	private int praiseCount;
	private List<String> praiseLogoUrl;

	public List<PostReplyBean> getReplay() {
		return replay;
	}

	public int getJoin() {
		return join;
	}

	public int getLouzhuId() {
		return louzhuId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public int getNumber() {
		return number;
	}

	public String getContent() {
		return content;
	}

	public String getContentImageUrl() {
		return contentImageUrl;
	}

	public int getPraiseStatus() {
		return praiseStatus;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public List<String> getPraiseLogoUrl() {
		return praiseLogoUrl;
	}
}
