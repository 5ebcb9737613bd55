/*
 * Queries /community/GetPostDetail with six parameters; postDate is the only reference field, so
 * it alone can be left out.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 帖子详情和回复，sortType 为回复的排序
 */
public class GetPostDetailRequest extends BaseRequest {

	private int userId;
	private int postId;
	private int sortType;
	/**
	 * A null postDate drops it from the query; any other value is URL-encoded, with spaces
	 * becoming +.
	 */
	private String postDate;
	private int pageNo;
	private int pageSize;

	public GetPostDetailRequest(int userId, int postId, int sortType, String postDate, int pageNo, int pageSize) {
		super();
		this.userId = userId;
		this.postId = postId;
		this.sortType = sortType;
		this.postDate = postDate;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
