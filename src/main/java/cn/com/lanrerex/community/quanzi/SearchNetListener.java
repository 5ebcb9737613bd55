/*
 * Receives search replies for SearchClickListener. onComplete casts the reply to
 * SearchPostResponse and refills the screen's posts list in place with its data, and onLoadSuccess
 * asks the screen to show results; the other callbacks do nothing.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.SearchPostResponse;

import java.util.List;

class SearchNetListener implements NetListener {

	final SearchClickListener listener;

	SearchNetListener(
			SearchClickListener listener) {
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
		listener.activity.showResults();
	}

	@Override
	public void onFailed(Exception ex, BaseResponse baseResponse) {
		
	}

	@Override
	public void onComplete(String jsonString, BaseRequest baseRequest,
			BaseResponse baseResponse) {
		SearchPostResponse response = (SearchPostResponse) baseResponse;
		List<NewPostBean> list = response.getData();
		// Clearing first means each search replaces the earlier results instead of adding to them.
		listener.activity.posts.clear();
		listener.activity.posts.addAll(list);
	}

	@Override
	public void onCancel() {
	}
}
