package cn.com.lanrerex.community.user;

/**
 * A Runnable that calls the fragment's listView.onRefreshComplete() when run. refresh posts it to handler.
 */
class ListRefreshTask implements Runnable {

    final TopicListFragment fragment;

    ListRefreshTask(final TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.listView.onRefreshComplete();

    }

}
