package cn.com.lanrerex.community.user;

/**
 * A Runnable that calls pullListView.f() when run.
 */
class TopicAdapterRefreshTask implements Runnable {

    final TopicAndReplyActivity activity;
    
    TopicAdapterRefreshTask(TopicAndReplyActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
    }

}
