package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.widget.ListView;

class LoadMoreRefreshListener implements com.handmark.pulltorefresh.library.j.f<ListView> {

    final BloodSugarListFragment owner;

    LoadMoreRefreshListener(BloodSugarListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.j<ListView> refreshView) {
        try {
            owner.pageIndex = 1;
            owner.loadRecords(owner.keyword, owner.pageIndex, owner.pageSize);
        } catch (com.lidroid.xutils.c.b_2 e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.j<ListView> refreshView) {

        // LoadMoreCallback clears loading once a query returns nothing more. After that, pulling
        // up runs no query and only posts a runnable.
        if (owner.loading) {
            try {
                owner.loadRecords(owner.keyword, owner.pageIndex, owner.pageSize);
            } catch (com.lidroid.xutils.c.b_2 e) {
                e.printStackTrace();
            }
        } else {
            owner.handler.post(new CompleteRefreshRunnable(this));
        }

    }
}
