package cn.com.lanrerex.community.quanzi;

import com.handmark.pulltorefresh.library.j;

/**
 * Forwards the callback to the activity's refresh handling.
 */
class LoadMoreListener implements j.c_2 {
    final TieZiXiangQingActivity activity;

    LoadMoreListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override // com.handmark.pulltorefresh.library.j.c_2
    public void a() {
        // Uses true, matching b in PullToRefreshListener.
        this.activity.handleRefreshRequest(true);
    }
}
