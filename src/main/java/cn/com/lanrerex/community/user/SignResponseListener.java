/*
 * Network callback for the sign-in request: on success it shows the response message as a short
 * toast, reaching the context through the SignClickListener it was given. The other callbacks do
 * nothing.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 
 * <p>
 * Title: SignResponseListener
 * </p>
 * <p>
 * @Description: 签到
 * </p>
 */
class SignResponseListener implements NetListener {

	/**
	 * Holds the SignClickListener that sent the request; only its fragment's context is used.
	 */
	final SignClickListener activity;

	SignResponseListener(SignClickListener current) {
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
		// Only this callback shows anything, so failures and cancellations give the user no
		// feedback.
		CommonUtils.showShortToast(activity.fragment.context, response.getMessage());
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

	@Override
	public void onComplete(String method, BaseRequest request,
			BaseResponse response) {
	}

	@Override
	public void onCancel() {
	}
}
