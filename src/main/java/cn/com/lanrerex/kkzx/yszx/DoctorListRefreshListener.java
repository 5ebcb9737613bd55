/*
 * Drives paging for the doctor list. Pulling down resets to page 1 and re-enables loading. Pulling
 * up advances the page and asks the activity's listener for it, or reports that nothing is left.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DoctorListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final ConsultDoctorListActivity activity;

    DoctorListRefreshListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新时  
        activity.page = 1;
        activity.hasMore = true;
        if (null != activity.listener) {
            activity.listener.onPullDown(activity.listView, 10);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载时  
        if (activity.hasMore) {
            // The page rises before the request, so the first pull-up after a refresh asks for
            // page 2 with size 10.
            activity.page++;
            if (null != activity.listener) {
                activity.listener.onPullUp(activity.listView, activity.page, 10);
            }
        } else {
            activity.showToast("已经没有更多数据了");
            // Completing here stops the pull-up indicator, since no request will finish it.
            refreshView.onRefreshComplete();
        }
    }
}
