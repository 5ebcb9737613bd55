/*
 * Pairs HisAttentionRequest with HisAttentionResponse as BaseService's type parameters for the
 * his-following call; the constructor only forwards the Context.
 */
package cn.com.lanrerex.community.user.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

/**
 * 超人  他的关注
 */
public class HisAttentionService extends BaseService<HisAttentionRequest, HisAttentionResponse> {

	public HisAttentionService(Context context) {
		super(context);
	}

	@Override
	public HisAttentionRequest newRequest() {
		return null;
	}

}
