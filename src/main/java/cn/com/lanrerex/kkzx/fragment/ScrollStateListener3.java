/*
 * Tracks whether the category list is being scrolled: touch scrolling or flinging sets isScrolling
 * to true, and the idle state sets it to false. onScroll does nothing, so only scroll state
 * changes update the field.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.widget.AbsListView;

class ScrollStateListener3 implements AbsListView.OnScrollListener {
    final AbnormalCategoryFragment owner;

    boolean isScrolling;

    ScrollStateListener3(AbnormalCategoryFragment fragment) {
        owner=fragment;
        isScrolling = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚动停止.正在触摸? -NO | 滚动着? -NO
                if (isScrolling) {
                    isScrolling = false;
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://惯性滚动.正在触摸? -NO | 滚动着? -YES
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸滚动.正在触摸? -YES | 滚动着? -YES
                if (!isScrolling) {
                    isScrolling = true;
                }
                break;

            // Any state value other than the three constants also counts as not scrolling.
            default:
                isScrolling = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
