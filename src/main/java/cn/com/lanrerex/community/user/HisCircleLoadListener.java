/*
 * Network callback for HisCircleActivity's circle request: onComplete replaces the activity's
 * circles list with the response data, then onLoadSuccess redraws the screen from that list. The
 * other callbacks do nothing.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.HisCircleResponse;

/**
 * 
 * <p>
 * Title: HisCircleLoadListener
 * </p>
 * <p>
 * @Description: 他人圈子加载监听
 * </p>
 */
class HisCircleLoadListener implements NetListener {

	final HisCircleActivity activity;

	HisCircleLoadListener(HisCircleActivity current) {
		this.activity = current;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		activity.refreshView();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

	@Override
	public void onComplete(String method, BaseRequest request,
			BaseResponse response) {
		// The cast assumes the service returns a HisCircleResponse; any other response type throws
		// ClassCastException.
		HisCircleResponse hisCircleResponse = (HisCircleResponse) response;
		// Clearing and refilling keeps the same list instance, so anything holding a reference to
		// circles sees the new data.
		activity.circles.clear();
		activity.circles.addAll(hisCircleResponse.getData());
	}

	@Override
	public void onCancel() {
	}
}
