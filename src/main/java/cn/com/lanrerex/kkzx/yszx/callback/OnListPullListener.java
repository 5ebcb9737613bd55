/*
 * Callbacks for a pull-to-refresh list: pulling down passes only the page size, while pulling up
 * also passes the current page.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.widget.ListView;

public interface OnListPullListener {

    void onPullDown(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView, int pageSize);

    void onPullUp(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView, int currentPage, int pageSize);

}
