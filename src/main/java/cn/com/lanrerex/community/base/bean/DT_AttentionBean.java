/*
 * Serializable record of one post by a followed user in the activity feed: author, circle, title,
 * content, image, publish time and a comment count. commentNum is the only field with a setter, so
 * it is the one value a caller can change in place.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 动态--关注的人发的帖子
 */
public class DT_AttentionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private int commentNum;
	private String userIcon;
	private String nickName;
	private int postId;
	private int belongCircleId;
	private String title;
	private int userId;
	private String contentImage;
	private String belongCircle;
	private String publishTime;

	public String getContent() {
		return content;
	}

	public int getCommentNum() {
		return commentNum;
	}

	/**
	 * The only mutator in this class; it lets the shown count be updated without rebuilding the
	 * record.
	 */
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPostId() {
		return postId;
	}

	public int getBelongCircleId() {
		return belongCircleId;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
		return userId;
	}

	public String getContentImage() {
		return contentImage;
	}

	public String getBelongCircle() {
		return belongCircle;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
