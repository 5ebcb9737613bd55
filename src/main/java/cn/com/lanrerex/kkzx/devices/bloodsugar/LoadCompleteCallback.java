/*
 * Finishes each page load of the list. It ends the pull-to-refresh animation, hands the fragment's
 * records to the adapter and sets up the pull-up footer from pageCounter. A zero in pageCounter[0]
 * shows a no-more-data footer and clears hasMorePages. Any other value shows the load-more footer,
 * sets hasMorePages and moves pageNo on by one.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;

import com.handmark.pulltorefresh.library.ILoadingLayout;

class LoadCompleteCallback implements DeviceDBUtil.Callback {
    final BloodPressureHistoryListFragment fragment;

    LoadCompleteCallback(BloodPressureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    @Override
    public void onFinish() {
        fragment.listView.onRefreshComplete();

        // The adapter is only refreshed once it is attached to the inner ListView.
        if (fragment.listView.getRefreshableView().getAdapter() != null) {
            fragment.adapter.setRecords(fragment.records);
            fragment.adapter.notifyDataSetChanged();
        }

        if (fragment.pageCounter[0] == 0) {
            // getLoadingLayoutProxy(false, true) affects only the end (pull-up) loading layout, so
            // the pull-down header keeps its own labels.
            ILoadingLayout loadingLayout = fragment.listView.getLoadingLayoutProxy(false, true);
            // No drawable is set, and all three states get the same no-more-data text, so the
            // footer reads the same whether pulling, released or refreshing.
            loadingLayout.setLoadingDrawable(null);
            loadingLayout.setReleaseLabel("没有更多数据哦");
            loadingLayout.setRefreshingLabel("没有更多数据哦");
            loadingLayout.setPullLabel("没有更多数据哦");
            fragment.hasMorePages = false;
        } else {
            ILoadingLayout loadingLayout = fragment.listView.getLoadingLayoutProxy(false, true);
            loadingLayout.setLoadingDrawable(fragment.activity.getResources().getDrawable(R.drawable.icon_loading));
            loadingLayout.setReleaseLabel("释放加载更多");
            loadingLayout.setRefreshingLabel("正在加载");
            loadingLayout.setPullLabel("上拉加载更多");
            fragment.hasMorePages = true;
            // For example, if page 2 has just loaded with a nonzero counter, pageNo becomes 3 for
            // the next pull-up.
            fragment.pageNo++;
        }
    }
}
