/*
 * Turns each pull-to-refresh gesture on MyTitleActivity's list into a new call to requestPosts;
 * the refreshView argument is not used.
 */
package cn.com.lanrerex.community.user;

import android.widget.ListView;

class MyTitlePullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final MyTitleActivity activity;

    MyTitlePullRefreshListener(MyTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        activity.requestPosts();
    }

}
