/*
 * Binds BaseService to the ReplyPOstReplyRequest and ReplyPOstReplyResponse types; newRequest
 * returns null.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class ReplyPostReplyService extends
		BaseService<ReplyPOstReplyRequest, ReplyPOstReplyResponse> {

	public ReplyPostReplyService(Context context) {
		super(context);
	}

	@Override
	public ReplyPOstReplyRequest newRequest() {
		return null;
	}

}
