/*
 * Connects the chat ListView's scroll-state callbacks to the activity's scrollDetector field,
 * which must be set before the list starts scrolling.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.AbsListView;

class FreeChatScrollListener implements AbsListView.OnScrollListener {

    final FreeChatActivity activity;

    FreeChatScrollListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only scroll-state changes go to scrollDetector. Per-frame onScroll events are ignored.
        activity.scrollDetector.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
