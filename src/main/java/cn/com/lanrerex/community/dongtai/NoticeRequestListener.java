/*
 * Handles a notice-list request on behalf of NoticeFragment. Every callback except onPrepare and
 * onLoading posts a stop of the refresh animation. onComplete stores the response on the
 * fragment's noticeService, and onLoadSuccess then builds the list from the stored response and
 * sets the pull-up footer and paging state.
 */
package cn.com.lanrerex.community.dongtai;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeResponse;

class NoticeRequestListener implements NetListener {
	final NoticeFragment owner;

	NoticeRequestListener(NoticeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		this.owner.postStopRefresh();
		// updateNoticeList reads noticeService's stored response, not the response argument, and
		// it still sees the page just loaded because pageNo is advanced below.
		this.owner.updateNoticeList();
		// A "No more data" result, in any letter case, removes the footer drawable and sets all
		// three footer labels to a no-more-data message. hasMore becomes false, so later pull-ups
		// only stop the spinner.
		if ("No more data".equalsIgnoreCase(response.getResult())) {
			ILoadingLayout loadingLayout = this.owner.listView.getLoadingLayoutProxy(false, true);
			loadingLayout.setLoadingDrawable(null);
			loadingLayout.setReleaseLabel("没有更多数据哦");
			loadingLayout.setRefreshingLabel("没有更多数据哦");
			loadingLayout.setPullLabel("没有更多数据哦");
			this.owner.hasMore = false;
		} else {
			ILoadingLayout loadingLayout = this.owner.listView.getLoadingLayoutProxy(false, true);
			loadingLayout.setLoadingDrawable(owner.listView.getResources().getDrawable(R.drawable.icon_loading));
			loadingLayout.setReleaseLabel("释放加载更多");
			loadingLayout.setRefreshingLabel("正在加载");
			loadingLayout.setPullLabel("上拉加载更多");
			// Any other result restores the loading footer and moves to the next page. Example:
			// after page 1 loads, pageNo becomes 2 for the next pull-up.
			this.owner.pageNo += 1;
			this.owner.hasMore = true;
		}
	}

	@Override
	public void onFailed(Exception exception, BaseResponse response) {
		this.owner.postStopRefresh();
	}

	@Override
	public void onComplete(String result, BaseRequest request, BaseResponse response) {
		this.owner.postStopRefresh();
		DT_NoticeResponse noticeResponse = (DT_NoticeResponse) response;
		this.owner.noticeService.setResponse(noticeResponse);
	}

	@Override
	public void onCancel() {
		this.owner.postStopRefresh();
	}
}
