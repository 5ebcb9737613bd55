/*
 * Shows the result of a circle action started from HomeActivity as a short toast: the given label
 * followed by a fixed success or failure suffix. Only a success reloads the user's circles and the
 * recommended circles. The other callbacks do nothing.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class ActionResultListener implements NetListener {
	private final HomeActivity activity;
	private final String label;

	ActionResultListener(HomeActivity homeActivity, String label) {
		activity = homeActivity;
		this.label = label;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		CommonUtils.showShortToast(this.activity.context, this.label + "成功");
		// A failure skips both reloads, so each list keeps what it showed before.
		this.activity.loadMyCircles();
		this.activity.loadRecommendCircles();
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		CommonUtils.showShortToast(this.activity.context, this.label + "失败");
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request, BaseResponse response) {
	}

	@Override
	public void onCancel() {
	}
}
