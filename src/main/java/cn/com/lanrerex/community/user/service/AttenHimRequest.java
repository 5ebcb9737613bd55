/*
 * Queries /community/AttenHim with userId, type and attentionId, each always sent.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 关注或取消关注，type 1 关注 0 取消
 */
public class AttenHimRequest extends BaseRequest {

	private int userId;
	private int type;
	private int attentionId;

	public AttenHimRequest(int userId, int type, int attentionId) {
		super();
		this.userId = userId;
		this.type = type;
		this.attentionId = attentionId;
	}
}
