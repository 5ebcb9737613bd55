/*
 * Receives the outcome of one join-circle request started by RecommendCircleAdapter2.joinCircle.
 * On success it shows a short toast of the label plus "成功" and, when the adapter holds a Handler,
 * sends that handler a message with what set to 0. On failure it shows the label plus "失败". The
 * remaining callbacks do nothing.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.os.Message;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class AddToCircleListener2 implements NetListener {
	final RecommendCircleAdapter2 adapter;

	/**
	 * Action name that starts both toasts; for example "加入" gives "加入成功" or "加入失败".
	 */
	private final String label;

	AddToCircleListener2(final RecommendCircleAdapter2 adapter,
			final String label) {
		this.adapter = adapter;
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
		CommonUtils.showShortToast(adapter.activity,label+"成功");
		if (adapter.handler != null) {
			Message msg = adapter.handler.obtainMessage();
			msg.what = 0;
			msg.obj = msg;
			msg.sendToTarget();
		}
	}

	@Override
	public void onFailed(Exception ex, BaseResponse response) {
		CommonUtils.showShortToast(adapter.activity,label+"失败");
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {

	}

	@Override
	public void onCancel() {

	}
}
