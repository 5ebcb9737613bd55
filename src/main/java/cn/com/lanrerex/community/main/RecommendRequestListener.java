/*
 * Lets HomeActivity2 update its recommended list through a message on loadHandler rather than
 * inside the network callback. The response is parked on recommendCircleService, where the
 * receiver of message 1 can read it. A success does nothing beyond ending the refresh, and a
 * failure leaves the previously stored response in place.
 */
package cn.com.lanrerex.community.main;

import android.util.Log;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleResponse;

/**
 * Stores the recommendation response and posts message 1. Success, failure and cancel each call
 * onRefreshComplete() on refreshScrollView.
 */
class RecommendRequestListener implements NetListener {
	private final HomeActivity2 activity;

	RecommendRequestListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		this.activity.refreshScrollView.onRefreshComplete();
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		Log.i("info", "getData Failed");
		this.activity.refreshScrollView.onRefreshComplete();
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request, BaseResponse response) {
		// A response of another type fails this cast with ClassCastException before anything is
		// stored or sent.
		RecommonCircleResponse recommendCircleResponse = (RecommonCircleResponse) response;
		// The response is stored before the message goes out, so the message's receiver finds this
		// response.
		this.activity.recommendCircleService.setResponse(recommendCircleResponse);
		this.activity.loadHandler.sendEmptyMessage(1);
	}

	@Override
	public void onCancel() {
		this.activity.refreshScrollView.onRefreshComplete();
	}
}
