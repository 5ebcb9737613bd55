/*
 * Passes list scroll-state changes to ChatActivity's eventNotifier. onScroll calls are ignored, so
 * only state transitions reach the notifier.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.AbsListView;

class ScrollForwardListener implements AbsListView.OnScrollListener {

    final ChatActivity activity;

    ScrollForwardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.eventNotifier.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
