/*
 * Routes pull gestures on a FavoriteExpertTab list back into that tab. Pulling down reloads from
 * page one. Pulling up appends the next page while more remain; otherwise it ends the refresh
 * animation and shows a no-more toast.
 */
package cn.com.lanrerex.patient.report;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class FavoriteExpertRefresher implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final FavoriteExpertTab tab;
	
	FavoriteExpertRefresher(FavoriteExpertTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		tab.loadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (tab.hasMore) {
			// Incremented before execute so that the loader's fetch asks for the next page; the
			// loader steps it back if the append fails.
			tab.page++;
			tab.new FavoriteExpertLoader(FavoriteExpertTab.FavoriteExpertLoader.MODE_APPEND).execute();
		} else {
			tab.listView.onRefreshComplete();
			ToastUtil.show(
					tab.getContext(),
					tab.getContext().getString(
							R.string.pull_to_refresh_no_more_toast));
		}
	}

}
