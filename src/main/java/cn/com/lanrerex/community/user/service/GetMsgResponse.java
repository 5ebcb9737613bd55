/*
 * Response for the private-message list: it extends BaseResponse with one field, pravateInfo, a
 * list of PrivateMsgBean that is null until something assigns it.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.PrivateMsgBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 获取私信列表接口
 */
public class GetMsgResponse extends BaseResponse {
	private List<PrivateMsgBean> pravateInfo;

	public List<PrivateMsgBean> getPravateInfo() {
		return pravateInfo;
	}

	public void setPravateInfo(List<PrivateMsgBean> pravateInfo) {
		this.pravateInfo = pravateInfo;
	}
}
