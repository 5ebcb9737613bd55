/*
 * Holds one post message and details of the entry it answers. It stores the writer's id, name,
 * image and content, the date, the parent's name, content and image, and two int reply ids. All
 * fields are plain values filled through setters, starting as null or zero.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 帖子留言
 */
public class PostReplyReplyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String imageUrl;

	private String name;

	private String content;
	
	/**
	 * Separate from imageUrl and parentImageUrl; setting one image field leaves the others
	 * unchanged.
	 */
	private String reply_dimageUrl;

	private String date;

	/**
	 * The parent fields are plain strings rather than a link to another bean, so they change only
	 * through their own setters.
	 */
	private String parentCotent;

	private String parentName;
	
	private String parentImageUrl;
	
	/**
	 * Both ids are plain ints with no check, so 0 is also what an unset id reads as.
	 */
	private int replyAnswerId;
	
	private int replyAnswerCricleId;

	public String getParentImageUrl() {
		return parentImageUrl;
	}

	public void setParentImageUrl(String parentImageUrl) {
		this.parentImageUrl = parentImageUrl;
	}
	
	public String getParentCotent() {
		return parentCotent;
	}

	public void setParentCotent(String parentCotent) {
		this.parentCotent = parentCotent;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public int getReplyAnswerId() {
		return replyAnswerId;
	}

	public void setReplyAnswerId(int replyAnswerId) {
		this.replyAnswerId = replyAnswerId;
	}

	public int getReplyAnswerCricleId() {
		return replyAnswerCricleId;
	}

	public void setReplyAnswerCricleId(int replyAnswerCricleId) {
		this.replyAnswerCricleId = replyAnswerCricleId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply_dimageUrl() {
		return reply_dimageUrl;
	}

	public void setReply_dimageUrl(String reply_dimageUrl) {
		this.reply_dimageUrl = reply_dimageUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
