/*
 * Routes both pull gestures on the post list to handleRefreshRequest. Pulling down passes false
 * and pulling up passes true, the same flag LoadMoreListener sends.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TieZiXiangQingActivity activity;

    PullToRefreshListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.handleRefreshRequest(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.handleRefreshRequest(true);
    }
}
