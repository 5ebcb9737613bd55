/*
 * Holds a category id, page number and page size for a paged child-type query. Unlike
 * CircleCatogeryRequest, its constructor calls the no-argument BaseRequest constructor, so no
 * request type or show type is passed.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 查询圈子分类
 * 
 * 
 */
public class CircleChildTypeRequest extends BaseRequest {

	/**
	 * 圈子类别ID
	 */
	private int cricletypeId;

	/**
	 * 第几页
	 */
	private int pageNo;

	/**
	 * 每页大小
	 */
	private int pageSize;

	public CircleChildTypeRequest(int cricletypeId, int pageNo, int pageSize) {
		this.cricletypeId = cricletypeId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getCricletypeId() {
		return cricletypeId;
	}

	public void setCricletypeId(int cricletypeId) {
		this.cricletypeId = cricletypeId;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	/**
	 * Builds the URL from the server URL, the path and the toParams output, in that order.
	 */
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}
}
