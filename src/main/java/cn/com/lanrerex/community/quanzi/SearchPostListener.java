/*
 * Network callback for the search started by SearchButtonClickListener2. onComplete copies the
 * response posts into the activity's shared posts list. onLoadSuccess calls refreshResults, which
 * shows them or shows a toast saying nothing was found. Failures and cancels are ignored.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.SearchPostResponse;

import java.util.List;

class SearchPostListener implements NetListener {

	final SearchButtonClickListener2 owner;

	SearchPostListener(SearchButtonClickListener2 activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		owner.activity.refreshResults();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {

	}

	@Override
	public void onComplete(String url, BaseRequest request, BaseResponse result) {
		SearchPostResponse response = (SearchPostResponse) result;
		List<NewPostBean> data = response.getData();
		// Clear then addAll keeps the list object the adapter was built with.
		owner.activity.posts.clear();
		owner.activity.posts.addAll(data);
	}

	@Override
	public void onCancel() {
	}
}
