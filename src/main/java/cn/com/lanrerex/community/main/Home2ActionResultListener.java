/*
 * Shows a circle action's result for HomeActivity2 as a short toast: the label plus a fixed
 * success or failure suffix, using the activity's activity field as the context. A success also
 * reloads both circle lists. The remaining callbacks do nothing.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class Home2ActionResultListener implements NetListener {
	private final HomeActivity2 activity;
	private final String label;

	Home2ActionResultListener(HomeActivity2 homeActivity2, String label) {
		activity = homeActivity2;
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
		CommonUtils.showShortToast(this.activity.activity, this.label + "成功");
		// A failure skips these reloads, so both lists stay as they were.
		this.activity.loadMyCircles();
		this.activity.loadRecommendCircles();
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		CommonUtils.showShortToast(this.activity.activity, this.label + "失败");
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request,
			BaseResponse response) {
	}

	@Override
	public void onCancel() {
	}
}
