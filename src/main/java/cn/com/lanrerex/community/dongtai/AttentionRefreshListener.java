/*
 * Bridges the list's two pull directions to AttentionFragment.onRefreshRequested, which decides
 * whether to reload, load the next page or only end the spinner.
 */
package cn.com.lanrerex.community.dongtai;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh passes false, meaning a full reload; onPullUpToRefresh passes true, meaning a load-more.
 */
class AttentionRefreshListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final AttentionFragment fragment;
	
	AttentionRefreshListener(AttentionFragment attentionFragment) {
		this.fragment = attentionFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.onRefreshRequested(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.onRefreshRequested(true);
	}
	
	

}
