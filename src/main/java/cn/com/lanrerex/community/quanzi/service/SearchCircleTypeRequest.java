/*
 * Queries /community/SearchCircleType. keyword is URL-encoded, so "a b" is sent as a+b, and a null
 * keyword is omitted.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 按关键字搜索圈子
 */
public class SearchCircleTypeRequest extends BaseRequest {

	private String keyword;
	private int pageNo;
	private int pageSize;

	public SearchCircleTypeRequest(String keyword, int pageNo, int pageSize) {
		super();
		this.keyword = keyword;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
