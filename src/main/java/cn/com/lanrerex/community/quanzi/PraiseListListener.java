/*
 * Network callback for a post's praise list. onComplete replaces the activity's praises with the
 * response data, and onLoadSuccess asks the activity to show them. Failures and cancels are
 * ignored.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetTieziPraisedResponse;

class PraiseListListener implements NetListener {

	final PraiseDetailActivity activity;

	PraiseListListener(PraiseDetailActivity activity) {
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
		activity.showPraisers();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {

	}

	@Override
	public void onComplete(String url, BaseRequest request, BaseResponse result) {
		GetTieziPraisedResponse response = (GetTieziPraisedResponse) result;
		// Clearing before addAll keeps the same list object while dropping entries from an earlier
		// load.
		activity.praises.clear();
		activity.praises.addAll(response.getData());
	}

	@Override
	public void onCancel() {
	}
}
