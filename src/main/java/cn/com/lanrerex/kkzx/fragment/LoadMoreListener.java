/*
 * Handles a pull at the list's end by advancing the shared request's page and loading it.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DietEatWhatFragment owner;

	LoadMoreListener(DietEatWhatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Once a short page has cleared hasMore, a pull does nothing and PageIndex stays put.
		if (owner.hasMore) {
			owner.searchRequest.PageIndex++;
			owner.new DietListLoadTask(owner.searchRequest).execute();
		}
	}
}
