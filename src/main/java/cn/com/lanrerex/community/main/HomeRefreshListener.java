package cn.com.lanrerex.community.main;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final HomeActivity activity;

	HomeRefreshListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A pull refresh starts both loads together. Each one's listener calls onRefreshComplete() on
		// refreshLayout on its own.
		this.activity.loadMyCircles();
		this.activity.loadRecommendCircles();
	}
}
