/*
 * Handles the user's circle request for HomeActivity2. It stores the MyCircleResponse on
 * myCircleService and posts message 0 to loadHandler, which leaves the list update to that
 * handler's thread. Success, failure and cancel each end refreshScrollView's pull-refresh.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.MyCircleResponse;

class MyCircleRequestListener implements NetListener {
	private final HomeActivity2 activity;

	MyCircleRequestListener(HomeActivity2 homeActivity2) {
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
		this.activity.myCircleService.getResponse().getData();
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		this.activity.refreshScrollView.onRefreshComplete();
	}

	@Override
	public void onComplete(String jsonStr, BaseRequest request, BaseResponse response) {
		MyCircleResponse myCircleResponse = (MyCircleResponse) response;
		// The response is stored before the message is sent, so whatever reads
		// myCircleService.getResponse() on receiving message 0 gets this response.
		this.activity.myCircleService.setResponse(myCircleResponse);
		this.activity.loadHandler.sendEmptyMessage(0);
	}

	@Override
	public void onCancel() {
		this.activity.refreshScrollView.onRefreshComplete();
	}
}
