package cn.com.lanrerex.community.user;

import android.widget.ListView;

/**
 * Every pull requests the post list again.
 */
class MyTitlePullRefreshListener implements com.handmark.pulltorefresh.library.j.e<ListView> {
    final MyTitleActivity activity;

    MyTitlePullRefreshListener(MyTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.j<ListView> refreshView) {
        activity.requestPosts();
    }

}
