package cn.com.lanrerex.community.dongtai;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;

/**
 * Forwards both pull callbacks to the owning MessageFragment: onPullDownToRefresh passes false
 * and onPullUpToRefresh passes true.
 */
class ParentRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeListView2> {
	final MessageFragment owner;

	ParentRefreshListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView2> refreshView) {
		this.owner.onRefreshRequested(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView2> refreshView) {
		this.owner.onRefreshRequested(true);
	}
}
