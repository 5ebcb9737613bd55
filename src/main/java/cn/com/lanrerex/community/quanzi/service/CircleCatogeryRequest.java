/*
 * Holds the parameters for a paged circle-category query: a category id, a page number and a page
 * size. It marks the request as a GET with the DISPLAY show type.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 查询圈子分类
 * 
 * 
 */
public class CircleCatogeryRequest extends BaseRequest {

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

	public CircleCatogeryRequest(int cricletypeId, int pageNo, int pageSize) {
		super(BaseRequest.REQUESTTYPE.GET, BaseRequest.REQUESTSHOWTYPE.DISPLAY);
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
	 * The URL is the inherited server URL, then the path, then the output of toParams, joined with
	 * no separator added here.
	 */
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}
}
