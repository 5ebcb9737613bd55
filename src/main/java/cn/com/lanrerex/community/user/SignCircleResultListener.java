/*
 * Callbacks for the sign-in request. Only success does anything, showing the server's message as a
 * toast. Failure, cancel and the other callbacks are empty, so a failed sign-in shows nothing.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class SignCircleResultListener implements NetListener {
	final SignCircleClickListener clickListener;

	SignCircleResultListener(SignCircleClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadSuccess(BaseResponse result) {
		// The context is reached through the click listener that created this object, then through
		// its activity.
		CommonUtils.showShortToast(clickListener.activity.context, result.getMessage());
	}

	@Override
	public void onFailed(Exception exc, BaseResponse result) {

	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {

	}

	@Override
	public void onCancel() {

	}
}
