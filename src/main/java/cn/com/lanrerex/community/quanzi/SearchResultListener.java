/*
 * Receives the search reply for SearchButtonClickListener: onComplete copies the returned posts
 * into the fragment's list, and onLoadSuccess tells the fragment to display them.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.SearchPostResponse;

import java.util.List;

class SearchResultListener implements NetListener {
	final SearchButtonClickListener clickListener;

	SearchResultListener(SearchButtonClickListener clickListener) {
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
		// 加载成功,显示数据
		clickListener.fragment.showResults();
	}

	/**
	 * A failure leaves the previous results in place and shows nothing.
	 */
	@Override
	public void onFailed(Exception e, BaseResponse rep) {
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {
		SearchPostResponse response = (SearchPostResponse) rep;
		List<NewPostBean> list = response.getData();
		// Clearing and then adding keeps the same list object and replaces the old results rather
		// than appending, e.g. 10 old posts and 3 new ones leave 3. A null data list makes addAll
		// throw.
		clickListener.fragment.posts.clear();
		clickListener.fragment.posts.addAll(list);
	}

	@Override
	public void onCancel() {

	}

}
