/*
 * Maps pull gestures on the chat list to the activity's consult listener with the directions
 * swapped. Pulling down fetches the next history page. Pulling up reloads from page 1 unless a
 * message is still being processed.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FreeChatRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final FreeChatActivity activity;

    FreeChatRefreshListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (null != activity.consultListener) {
            if (activity.hasMoreHistory) {
                // The page rises before the request, so from currentPage 1 the first pull-down
                // asks for page 2.
                activity.currentPage++;
                activity.consultListener.onPullUp(refreshView, activity.currentPage, FreeChatActivity.PAGE_SIZE);
            } else {
                refreshView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (null != activity.consultListener) {
            // While a message is processing, the reload is skipped and the indicator is closed at
            // once.
            if (activity.hasProcessingMessage()) {
                refreshView.onRefreshComplete();
            } else {
                activity.hasMoreHistory = true;
                activity.currentPage = 1;
                activity.consultListener.onPullDown(refreshView, FreeChatActivity.PAGE_SIZE);
            }
        }
    }
}
