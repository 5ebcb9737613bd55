/*
 * Bridges pull gestures to a PullRefreshPage: pulling down restarts from the first page, and
 * pulling up loads the next page while the page reports more data.
 */
package cn.com.lanrerex.patient.base;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final PullRefreshPage page;

    RefreshListener(PullRefreshPage refreshPage) {
        this.page = refreshPage;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        page.refresh();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        if (page.hasMore) {
            // The index is advanced before loadMoreData, so the subclass reads the page to fetch
            // from pageIndex.
            page.pageIndex += 1;
            page.loadMoreData();
        } else {
            // With nothing to load, the spinner is stopped here; otherwise the list would stay in
            // its refreshing state.
            page.listView.onRefreshComplete();
            ToastUtil.showToast(page.getContext(), page.getContext().getString(R.string.pull_to_refresh_no_more_toast));
        }
    }
}
