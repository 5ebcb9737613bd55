/*
 * Routes pull gestures on a FavoriteInfoTab list back into that tab. Pulling down reloads from
 * page one. Pulling up appends the next page while more remain; otherwise it ends the refresh
 * animation and shows a no-more toast.
 */
package cn.com.lanrerex.patient.report;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class FavoriteInfoRefresher implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final FavoriteInfoTab tab;
	
	FavoriteInfoRefresher(FavoriteInfoTab tab)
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
			// Bumped before execute so that the loader passes the new page to getFavoriteNews; a
			// null result makes the loader decrement it again.
			tab.page++;
			tab.new FavoriteInfoLoader(FavoriteInfoTab.FavoriteInfoLoader.MODE_APPEND).execute();
		} else {
			tab.listView.onRefreshComplete();
			ToastUtil.show(
					tab.getContext(),
					tab.getContext().getString(
							R.string.pull_to_refresh_no_more_toast));
		}
	}

}
