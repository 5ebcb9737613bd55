/*
 * Wraps the refresh-complete call as a Runnable so it can be posted to a Handler or run later.
 */
package cn.com.lanrerex.community.user;

/**
 * A Runnable that calls pullListView.onRefreshComplete() when run.
 */
class TopicAdapterRefreshTask implements Runnable {

    /**
     * Keeps the activity reachable until a posted task runs.
     */
    final TopicAndReplyActivity activity;
    
    TopicAdapterRefreshTask(TopicAndReplyActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
    }

}
