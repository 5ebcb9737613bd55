/*
 * Drives NewsPage paging from pull gestures. Pulling down resets to page 1 and starts a refresh
 * task that replaces the list; pulling up advances pageNumber and starts a load-more task that
 * appends.
 */
package cn.com.lanrerex.patient.report;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

// 刷新监听器
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewsPage owner;

    RefreshListener(NewsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pageNumber = 1;
        owner.new LoadTask(NewsPage.MODE_REFRESH).execute();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When the last reply was short, no request is made; the spinner stops at once and the
        // no-more toast appears.
        if (owner.hasMore) {
            owner.pageNumber++;
            owner.new LoadTask(NewsPage.MODE_LOAD_MORE).execute();
        } else {
            owner.listView.onRefreshComplete();
            ToastUtil.showToast(owner.getContext(), owner.getContext().getString(R.string.pull_to_refresh_no_more_toast));
        }
    }
}
