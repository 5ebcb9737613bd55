/*
 * Pull-to-refresh callbacks for the topic list: pulling down calls fragment.refresh(false) and
 * pulling up calls fragment.refresh(true), leaving paging to the fragment.
 */
package cn.com.lanrerex.community.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserTopicRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final TopicListFragment fragment;

	UserTopicRefreshListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.refresh(false);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.refresh(true);
	}
}
