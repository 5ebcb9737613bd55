package cn.com.lanrerex.community.main;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Home2RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final HomeActivity2 activity;

	Home2RefreshListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Both requests start together. Each listener calls onRefreshComplete() on refreshScrollView when its
		// request succeeds, fails or is cancelled.
		this.activity.loadMyCircles();
		this.activity.loadRecommendCircles();
	}
}
