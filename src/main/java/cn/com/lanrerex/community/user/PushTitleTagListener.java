/*
 * Network callback for the tag request that swaps in the returned tags and refreshes the tag
 * pager. Only onComplete does any work, so on failure or cancel the old tags stay on screen.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetTagResponse;

class PushTitleTagListener implements NetListener {
	
	final PushTitleActivity2 activity;

	PushTitleTagListener(PushTitleActivity2 activity) {
		this.activity=activity;
	}


	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {

	}

	public void onLoadSuccess(BaseResponse response) {

	}

	public void onFailed(Exception e, BaseResponse response) {

	}

	public void onComplete(String tag, BaseRequest request,
			BaseResponse response) {
		// The cast assumes a GetTagResponse; any other response type throws ClassCastException.
		GetTagResponse tagResponse = (GetTagResponse) response;
		activity.tags.clear();
		activity.tags.addAll(tagResponse.getData());
		// The adapter must be notified after the list changes, or the pager keeps showing stale
		// pages.
		activity.tagPageAdapter.notifyDataSetChanged();
	}

	public void onCancel() {
	}
}
