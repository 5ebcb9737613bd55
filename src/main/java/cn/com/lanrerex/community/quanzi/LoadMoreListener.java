/*
 * Fires when the last list item scrolls into view and asks the activity for more by calling
 * handleRefreshRequest(true), the same call a pull-up makes.
 */
package cn.com.lanrerex.community.quanzi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final TieZiXiangQingActivity activity;

    LoadMoreListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onLastItemVisible() {
        this.activity.handleRefreshRequest(true);
    }
}
