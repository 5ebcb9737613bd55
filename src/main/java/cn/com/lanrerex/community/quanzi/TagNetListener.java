/*
 * Handles the tag reply for QuanZiTieZiActivity. onComplete refills the activity's tags list in
 * place with the response data, and onLoadSuccess rebuilds the tag buttons only when that list is
 * non-empty.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetTagResponse;

class TagNetListener implements NetListener {

	final QuanZiTieZiActivity activity;

	TagNetListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse baseResponse) {
		// An empty reply skips populateTags, so any buttons from an earlier load stay on screen.
		if (activity.tags.size() > 0) {
			activity.populateTags();
		}
	}

	@Override
	public void onFailed(Exception ex, BaseResponse baseResponse) {
		
	}

	@Override
	public void onComplete(String jsonString, BaseRequest baseRequest,
			BaseResponse baseResponse) {
		GetTagResponse tagResponse = (GetTagResponse) baseResponse;
		activity.tags.clear();
		activity.tags.addAll(tagResponse.getData());
	}
	
	@Override
	public void onCancel() {
		
	}
}
