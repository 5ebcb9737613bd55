/*
 * Request for another user's circles by user ID and page number; getUrl appends the output of
 * toParams() to the server URL and path.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 他的圈子
 */
public class HisCircleRequest extends BaseRequest {

	// 用户ID
	private int userId;
	// 页码
	private int pageNo;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	/**
	 * Relies on BaseRequest's implicit no-argument constructor for the request type and show type.
	 */
	public HisCircleRequest(int userId,int pageNo){
		this.userId = userId;
		this.pageNo=pageNo;
	}
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}
	
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
