/*
 * Links the notice list's two pull gestures to NoticeFragment.requestPage, which decides whether a
 * request is sent.
 */
package cn.com.lanrerex.community.dongtai;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;

/**
 * onPullDownToRefresh reloads from page 1. onPullUpToRefresh requests the next page, subject to hasMore.
 */
class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeListView2> {
	final NoticeFragment fragment;

	NoticeRefreshListener(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView2> refreshView) {
		fragment.requestPage(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView2> refreshView) {
		// true only loads while hasMore is set; otherwise the spinner is just stopped.
		fragment.requestPage(true);
	}
}
