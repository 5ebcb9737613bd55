/*
 * Holds one doctor review. All four fields are set only by the constructor, and there are no
 * setters, so a built instance does not change.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 医生的一条评价（评价人手机号、满意度、标签、内容）
 */
public class CommentListModel {
	/** 评价人手机号码 SJHM */
	private String phone;
	/** 满意度 MYD */
	private String comment_result;
	/** 标签评论 BQPL */
	private String tags;
	/** 评价内容 PJNR */
	private String comment;

	/**
	 * Arguments are stored as given; null values are not checked.
	 */
	public CommentListModel(String phone, String comment_result, String tags, String comment) {
		this.phone = phone;
		this.comment_result = comment_result;
		this.tags = tags;
		this.comment = comment;
	}

	public String getPhone() {
		return phone;
	}

	public String getComment_result() {
		return comment_result;
	}

	public String getTags() {
		return tags;
	}

	public String getComment() {
		return comment;
	}
}
