/*
 * Receives the user's circle request result for HomeActivity. onComplete replaces myCircles with
 * the response data. onLoadSuccess ends the pull-refresh and passes myCircles to updateCircleList
 * with false, so it shows whatever onComplete last stored. Failure and cancel only end the
 * refresh.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.MyCircleResponse;

class MyCircleListener implements NetListener {
	private final HomeActivity activity;

	MyCircleListener(HomeActivity homeActivity) {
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
		this.activity.updateCircleList(this.activity.myCircles, false);
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		this.activity.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request, BaseResponse response) {
		// The cast assumes the request produced a MyCircleResponse; any other response type raises
		// ClassCastException here.
		MyCircleResponse myCircleResponse = (MyCircleResponse) response;
		this.activity.myCircles.clear();
		this.activity.myCircles.addAll(myCircleResponse.getData());
	}

	@Override
	public void onCancel() {
		this.activity.refreshLayout.onRefreshComplete();
	}
}
