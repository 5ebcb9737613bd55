/*
 * Result of the post-detail query. data holds a single PostDetailBean rather than a list and stays
 * null until set.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.PostDetailBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 查询圈子帖子详情
 * 
 * 
 */
public class GetPostDetailResponse extends BaseResponse {

	private PostDetailBean data;

	public PostDetailBean getData() {
		return data;
	}

	public void setData(PostDetailBean data) {
		this.data = data;
	}

}
