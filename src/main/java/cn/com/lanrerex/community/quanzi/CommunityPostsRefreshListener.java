package cn.com.lanrerex.community.quanzi;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down sets refreshing and reloads page 1. Pull-up reloads the current pageIndex only after a
 * pull-down has set refreshing; otherwise it calls onRefreshComplete() on the list.
 */
class CommunityPostsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CommuityPostsListActivity activity;

	CommunityPostsRefreshListener(CommuityPostsListActivity activity) {
		this.activity = activity;		
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		activity.pageIndex = 1;
		activity.loadPosts(activity.relatedKeyword,activity.pageIndex);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (activity.refreshing) {
			activity.loadPosts(activity.relatedKeyword,activity.pageIndex);
		} else {
			activity.listView.onRefreshComplete();
		}
	}
}
