/*
 * Holds a circle id, page number and page size for a paged tag query. It is built through the
 * no-argument BaseRequest constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 查询圈子标签(分页)
 * 
 * 
 */
public class GetTagRequest extends BaseRequest {

	private int cricleId;

	private int pageNo;

	private int pageSize;

	public GetTagRequest(int cricleId, int pageNo, int pageSize) {
		this.cricleId = cricleId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getCricleId() {
		return cricleId;
	}

	public void setCricleId(int cricleId) {
		this.cricleId = cricleId;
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
	 * The URL joins the server URL, the path and the toParams output, in that order, with nothing
	 * added between them.
	 */
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}

}
