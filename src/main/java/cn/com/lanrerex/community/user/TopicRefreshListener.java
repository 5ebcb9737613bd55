/*
 * Turns pull gestures on TopicAndReplyActivity's list into loads: pull-down empties topics and
 * requests page 1, while pull-up requests the activity's current page as long as hasMore holds and
 * otherwise calls refreshLater.
 */
package cn.com.lanrerex.community.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TopicAndReplyActivity activity;

    TopicRefreshListener(TopicAndReplyActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (activity.topics.size() > 0) {
            activity.topics.clear();
        }
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // hasMore and page are updated by TopicReplyListener after each reply.
        if (activity.hasMore) {
            activity.loadPage(activity.page);
        } else {
            activity.refreshLater();
        }
    }

}
