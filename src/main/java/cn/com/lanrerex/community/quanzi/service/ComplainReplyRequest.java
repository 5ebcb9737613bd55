/*
 * Carries the reporting user's id and the id of the reported reply for a report-reply request. It
 * is built through the no-argument BaseRequest constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 
 *举报帖子回复
 */
public class ComplainReplyRequest extends BaseRequest {
	
	/**
	 * 举报人编号
	 */
	private int userId;
	/**
	 * 被举报的回复编号
	 */
	private int postsreplayId;
	
	
	/**
	 * 举报回复
	 * @param userId 举报人编号
	 * @param postsreplayId 被举报的回复编号
	 */
	public ComplainReplyRequest(int userId, int postsreplayId) {
		this.userId = userId;
		this.postsreplayId = postsreplayId;
	}
	
	
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getPostsreplayId() {
		return postsreplayId;
	}

	public void setPostsreplayId(int postsreplayId) {
		this.postsreplayId = postsreplayId;
	}

	/**
	 * The URL joins the server URL, the path and the toParams output, in that order.
	 */
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}
}
