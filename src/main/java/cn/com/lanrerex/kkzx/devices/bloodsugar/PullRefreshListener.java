/*
 * Maps the list's two pull gestures to page loads. A pull-down resets to page 1 and reloads. A
 * pull-up loads the fragment's current pageNo, but only while hasMorePages is true. Otherwise it
 * posts RefreshCompleteTask so that the pull-up indicator closes.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.DbException;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BloodPressureHistoryListFragment fragment;

    PullRefreshListener(BloodPressureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            // The page is reset to 1, and LoadCompleteCallback moves it to 2 if page 1 reports
            // more data.
            fragment.pageNo = 1;
            fragment.loadRecords(fragment.memberId, fragment.pageNo, fragment.pageSize);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMorePages) {
            try {
                // pageNo already points at the next page, because LoadCompleteCallback advanced it
                // after the previous load.
                fragment.loadRecords(fragment.memberId, fragment.pageNo, fragment.pageSize);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // listView.onRefreshComplete() runs later on the handler instead of inside this callback.
            fragment.handler.post(new RefreshCompleteTask(this));
        }
    }
}
