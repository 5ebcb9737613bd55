/*
 * Pull-down handler for ChatActivity that pages older messages in from the local database. While
 * firstLoad is set, each pull moves page forward, reads that page, puts it in front of messages
 * and keeps the view in place. An empty page clears firstLoad, and every later pull only shows a
 * toast. Pull-up does nothing.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;

import java.util.List;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final ChatActivity activity;

    LoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        if (activity.firstLoad) {
            //NOTE: Load one more page data from local db.
            activity.page++;
            try {
                // page is raised first, so the query reads the next older page.
                List<IMMessage> olderMessages = ImDBUtil.getMessagePage(activity, activity.session, activity.page, ChatActivity.PAGE_SIZE);
                if (olderMessages == null || olderMessages.size() == 0) {
                    activity.firstLoad = false;
                    //All history message loaded
                } else {
                    //NOTE: insert a page data to message list, current list index wont change.
                    activity.messages.addAll(0, olderMessages);
                    activity.adapter.notifyDataSetChanged();
                    // Posted after the adapter update, so the selection is made once the new rows
                    // exist.
                    activity.handler.post(new ScrollToBottomRunnable(this, olderMessages));
                }
            } catch (com.lidroid.xutils.exception.DbException e) {
                // On a database error, page is rolled back so the next pull retries the same page.
                activity.page--;
                e.printStackTrace();
            }
            // onRefreshComplete runs after success, an empty page or an error alike, so the
            // refresh indicator always stops.
            refreshView.onRefreshComplete();
        } else {
            refreshView.onRefreshComplete();
            activity.showToast("没有更多记录");
        }
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
    }
}
