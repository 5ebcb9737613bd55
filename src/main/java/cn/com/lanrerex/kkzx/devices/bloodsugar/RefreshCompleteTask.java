package cn.com.lanrerex.kkzx.devices.bloodsugar;

/**
 * Posted by PullRefreshListener when a pull-up arrives after the last page; it only calls
 * listView.onRefreshComplete().
 */
class RefreshCompleteTask implements Runnable {
    final PullRefreshListener refreshListener;

    RefreshCompleteTask(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.listView.onRefreshComplete();
    }
}
