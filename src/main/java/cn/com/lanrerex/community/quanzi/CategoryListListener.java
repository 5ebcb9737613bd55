/*
 * Network callback for the circle category request. It stores the decoded response on the
 * activity's category service, then asks the activity to show the categories. Failure and cancel
 * are ignored.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.CircleCatogeryResponse;

class CategoryListListener implements NetListener {

	final QuanZiFenLeiActivity activity;

	CategoryListListener(QuanZiFenLeiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		activity.showCategories();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {

	}

	@Override
	public void onComplete(String url, BaseRequest request, BaseResponse result) {
		// The cast assumes this listener only serves category requests; any other response type
		// throws ClassCastException here.
		CircleCatogeryResponse response = (CircleCatogeryResponse) result;
		activity.categoryService.setResponse(response);
	}

	@Override
	public void onCancel() {
	}
}
