/*
 * Gathers a user's profile, counts and two lists of NewPostBean, published and answered, into one
 * serializable object filled through setters. The counts are stored apart from the lists, so
 * nothing keeps publishPostsCount equal to publishPosts.size() or answerPostsCount equal to
 * answerPosts.size(). A count of 12 can sit beside a list of 10.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int user_id;
	
	private String user_image;

	private int user_level;

	private String user_name;

	private String user_mark;
	
	/**
	 * Unlike user_level, the score is kept as a String, so arithmetic on it needs parsing first.
	 */
	private String user_score;
	
	/**
	 * attention and fans are plain counts with no check against negative values.
	 */
	private int attention;
	
	private int fans;
	
	private int publishPostsCount;
	
	/**
	 * The setters store the given list reference, so the caller's later edits to that list show
	 * through the getter. Serialization also needs every element to be serializable.
	 */
	private List<NewPostBean> publishPosts;
	
	private int answerPostsCount;
	
	private List<NewPostBean> answerPosts;
	
	/**
	 * Raw int with no named values defined here.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getAnswerPostsCount() {
		return answerPostsCount;
	}

	public void setAnswerPostsCount(int answerPostsCount) {
		this.answerPostsCount = answerPostsCount;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getPublishPostsCount() {
		return publishPostsCount;
	}

	public void setPublishPostsCount(int publishPostsCount) {
		this.publishPostsCount = publishPostsCount;
	}

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_score() {
		return user_score;
	}

	public void setUser_score(String user_score) {
		this.user_score = user_score;
	}

	public String getUser_mark() {
		return user_mark;
	}

	public void setUser_mark(String user_mark) {
		this.user_mark = user_mark;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public List<NewPostBean> getPublishPosts() {
		return publishPosts;
	}

	public void setPublishPosts(List<NewPostBean> publishPosts) {
		this.publishPosts = publishPosts;
	}

	public List<NewPostBean> getAnswerPosts() {
		return answerPosts;
	}

	public void setAnswerPosts(List<NewPostBean> answerPosts) {
		this.answerPosts = answerPosts;
	}
	
}
