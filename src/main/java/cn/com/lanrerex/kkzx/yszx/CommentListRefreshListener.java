/*
 * Bridges the pull-to-refresh list to the activity's load listener. Pulling down requests a fresh
 * list, and pulling up advances the activity's page counter and requests that page with size 10.
 * When hasMore is false it reports that nothing is left.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.loadListener != null) {
            activity.loadListener.onPullDown(activity.listView, 10);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.page++;
            if (activity.loadListener != null) {
                activity.loadListener.onPullUp(activity.listView, activity.page, 10);
            }
        }
        else {
            activity.showToast("已经没有更多数据了");
            // No request is made on this path, so the refresh indicator is stopped here directly.
            refreshView.onRefreshComplete();
        }
    }
}
