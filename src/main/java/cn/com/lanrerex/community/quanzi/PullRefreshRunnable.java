/*
 * Runnable whose only step is calling onRefreshComplete on the activity's list view, ending its
 * refresh indicator.
 */
package cn.com.lanrerex.community.quanzi;

class PullRefreshRunnable implements Runnable {
    final TieZiXiangQingActivity activity;

    PullRefreshRunnable(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void run() {
        this.activity.postListView.onRefreshComplete();
    }
}
