package cn.com.lanrerex.community.quanzi;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.j;

/**
 * Both callbacks end in handleRefreshRequest; they differ only in the flag.
 */
class PullToRefreshListener implements j.f<ListView> {
    final TieZiXiangQingActivity activity;

    PullToRefreshListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override // com.handmark.pulltorefresh.library.j.f
    public void a(j<ListView> refreshView) {
        // a passes false.
        this.activity.handleRefreshRequest(false);
    }

    @Override // com.handmark.pulltorefresh.library.j.f
    public void b(j<ListView> refreshView) {
        // b passes true, the same call LoadMoreListener makes.
        this.activity.handleRefreshRequest(true);
    }
}
