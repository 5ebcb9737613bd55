/*
 * Pull-to-refresh handler for BloodSugarListFragment. Pulling down resets pageIndex to 1 and
 * reloads the first page; pulling up loads the current pageIndex only while loading is true, which
 * LoadMoreCallback clears once no data remains. Otherwise it posts CompleteRefreshRunnable so the
 * refresh indicator ends without a query. DbException is printed only.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.widget.ListView;

class LoadMoreRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final BloodSugarListFragment owner;

    LoadMoreRefreshListener(BloodSugarListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        try {
            owner.pageIndex = 1;
            owner.loadRecords(owner.keyword, owner.pageIndex, owner.pageSize);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

        if (owner.loading) {
            try {
                owner.loadRecords(owner.keyword, owner.pageIndex, owner.pageSize);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        } else {
            owner.handler.post(new CompleteRefreshRunnable(this));
        }

    }
}
