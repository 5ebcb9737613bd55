/*
 * Drives paging for the fragment's pull-to-refresh scroll view. Pulling down restarts at page 1.
 * Pulling up requests the page held in fragment.pageNo, but only while fragment.hasMore is true.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final QuanZiTieZiFragment fragment;

	FragmentRefreshListener(QuanZiTieZiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.pageNo = 1;
		fragment.loadPosts(fragment.pageNo);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (fragment.hasMore) {
			fragment.loadPosts(fragment.pageNo);
		} else {
			// Without this call the footer would stay in its refreshing state, because no request
			// is made that could end it.
			fragment.refreshLayout.onRefreshComplete();
		}
	}

}
