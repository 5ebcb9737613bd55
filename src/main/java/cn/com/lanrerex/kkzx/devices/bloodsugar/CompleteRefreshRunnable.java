/*
 * Ends the pull-to-refresh state of the list in the fragment owned by the refresh listener.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

class CompleteRefreshRunnable implements Runnable {

    final LoadMoreRefreshListener owner;

    CompleteRefreshRunnable(LoadMoreRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }

}
