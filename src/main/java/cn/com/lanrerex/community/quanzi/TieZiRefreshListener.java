/*
 * Pull-to-refresh paging for the activity. Pulling down restarts at page 1; pulling up requests
 * currentPage, which PostPageLoadListener advances after each successful load.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TieZiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final QuanZiTieZiActivity activity;

	TieZiRefreshListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.currentPage = 1;
		activity.loadPosts(activity.currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// loaded is false once the last page was reported; then a pull-up only ends the refresh
		// indicator.
		if (activity.loaded) {
			activity.loadPosts(activity.currentPage);
		} else {
			activity.postScrollView.onRefreshComplete();
		}
	}

}
