/*
 * Handles the reply to the SignCircleRequest sent by SignCircleClickListener, showing the server's
 * message as a toast on success.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class SignCircleCallback implements NetListener {
	final SignCircleClickListener clickListener;
	SignCircleCallback(SignCircleClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse rep) {
		// The toast text comes from the response message, so the user sees whatever the server
		// returned; failure and cancel show nothing.
		CommonUtils.showShortToast(clickListener.circleFragment.activity, rep.getMessage());
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
		
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {

	}

	@Override
	public void onCancel() {

	}

}
