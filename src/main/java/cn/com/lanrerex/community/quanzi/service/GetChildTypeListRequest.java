/*
 * Queries /community/GetChildTypeList with userId, cricletypeId, pageNo and pageSize. All four are
 * ints and are always sent, so a pageSize of 0 goes out as pageSize=0 rather than being omitted.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 某分类下的圈子
 */
public class GetChildTypeListRequest extends BaseRequest {

	private int userId;
	private int cricletypeId;
	private int pageNo;
	private int pageSize;

	public GetChildTypeListRequest(int userId, int cricletypeId, int pageNo, int pageSize) {
		super();
		this.userId = userId;
		this.cricletypeId = cricletypeId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
