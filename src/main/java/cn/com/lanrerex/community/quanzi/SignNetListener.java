/*
 * Handles the sign-in reply: on success it shows the server's message as a short toast, using the
 * QuanZiTieZiActivity's activity field as the context. Every other callback is empty, so a failed
 * sign-in shows nothing.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class SignNetListener implements NetListener {

	final SignClickListener listener;

	SignNetListener(
			SignClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse baseResponse) {
		CommonUtils.showShortToast(listener.activity.activity, baseResponse.getMessage());
	}

	@Override
	public void onFailed(Exception ex, BaseResponse baseResponse) {
		
	}

	@Override
	public void onComplete(String jsonString, BaseRequest baseRequest,
			BaseResponse baseResponse) {
	
	}
	
	@Override
	public void onCancel() {
		
	}
}
