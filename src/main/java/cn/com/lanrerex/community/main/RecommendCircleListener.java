/*
 * Handles the recommended-circle request for HomeActivity. onComplete swaps the
 * RecommonCircleResponse data into recommendCircles. onLoadSuccess ends the pull-refresh and hands
 * recommendCircles to updateCircleList with true, where MyCircleListener passes false. Cancel also
 * just ends the refresh.
 */
package cn.com.lanrerex.community.main;

import android.util.Log;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleResponse;

class RecommendCircleListener implements NetListener {
	private final HomeActivity activity;

	RecommendCircleListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		this.activity.refreshLayout.onRefreshComplete();
		// Success only redraws; the data shown is whatever onComplete last placed in
		// recommendCircles.
		this.activity.updateCircleList(this.activity.recommendCircles, true);
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		// A failure is logged and onRefreshComplete() is called, but recommendCircles keeps its old content.
		Log.i("info", "getData Failed");
		this.activity.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request, BaseResponse response) {
		RecommonCircleResponse recommendCircleResponse = (RecommonCircleResponse) response;
		// Clearing first leaves the list holding exactly the latest response's items, with nothing
		// kept from an earlier load.
		this.activity.recommendCircles.clear();
		this.activity.recommendCircles.addAll(recommendCircleResponse.getData());
	}

	@Override
	public void onCancel() {
		this.activity.refreshLayout.onRefreshComplete();
	}
}
