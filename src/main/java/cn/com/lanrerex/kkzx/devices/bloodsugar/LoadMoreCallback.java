/*
 * Database-load callback for BloodSugarListFragment: on finish it ends the refresh, pushes the
 * fragment's records into its adapter and sets the footer labels. totalHolder[0] decides the
 * footer: zero shows "no more data" (没有更多数据哦) and clears loading, which LoadMoreRefreshListener
 * checks before pulling up again; otherwise loading is re-enabled and pageIndex advances to the
 * next page. onStart does nothing.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;

class LoadMoreCallback implements DeviceDBUtil.Callback {

    final BloodSugarListFragment owner;

    LoadMoreCallback(BloodSugarListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        //取消刷新界面
        owner.listView.onRefreshComplete();
        // The adapter is refreshed only when the list already has one.
        if (owner.listView.getRefreshableView().getAdapter() != null) {
            //加载新的数据
            owner.adapter.setBloodSugarList(owner.records);
            owner.adapter.notifyDataSetChanged();
        }

        if (owner.totalHolder[0] == 0) {//无更多数据
            com.handmark.pulltorefresh.library.ILoadingLayout footerLoadingLayout = owner.listView.getLoadingLayoutProxy(false, true);
            footerLoadingLayout.setLoadingDrawable(null);
            footerLoadingLayout.setReleaseLabel("没有更多数据哦");
            footerLoadingLayout.setRefreshingLabel("没有更多数据哦");
            footerLoadingLayout.setPullLabel("没有更多数据哦");
            owner.loading = false;// 标记没有更多数据

        } else {
            //界面图片等修改
            com.handmark.pulltorefresh.library.ILoadingLayout footerLoadingLayout = owner.listView.getLoadingLayoutProxy(false, true);
            footerLoadingLayout.setLoadingDrawable(owner.activity.getResources().getDrawable(R.drawable.icon_loading));
            footerLoadingLayout.setReleaseLabel("释放加载更多");
            footerLoadingLayout.setRefreshingLabel("正在加载");
            footerLoadingLayout.setPullLabel("上拉加载更多");
            owner.loading = true;// 标记可以继续加载
            owner.pageIndex++;
        }

    }

}
