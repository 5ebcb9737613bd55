/*
 * Receives the network callbacks of a circle category search for a QuanZiFenLeiActivity.
 * onComplete casts the response to SearchCircleTypeResponse and stores it on the activity's
 * searchService, and onLoadSuccess asks the activity to show its results; the other four callbacks
 * do nothing.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.SearchCircleTypeResponse;

/**
 * 圈子分类监听
 *
 */
class QuanZiFenLeiListener implements NetListener{

	final QuanZiFenLeiActivity activity;
	
	QuanZiFenLeiListener(QuanZiFenLeiActivity qzflActivity) {
		activity = qzflActivity;
	}

	@Override
	public void onPrepare() {	
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		activity.showSearchResults();	
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

	@Override
	public void onComplete(String tag, BaseRequest request, BaseResponse response) {
		// The cast throws ClassCastException if a response of any other type arrives here.
		SearchCircleTypeResponse searchResponse = (SearchCircleTypeResponse) response;
		activity.searchService.setResponse(searchResponse);
	}

	@Override
	public void onCancel() {
	}

}
