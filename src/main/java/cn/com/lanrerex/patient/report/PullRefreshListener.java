/*
 * Connects the pull gestures to RelatedNewsPage. Pulling down reloads the list. Pulling up
 * advances pageIndex and starts an append-mode PageLoadTask only while hasMore is set.
 */
package cn.com.lanrerex.patient.report;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

/**
 * 相关资讯列表的下拉刷新（从第 1 页重新加载）和上拉加载下一页（没有更多时提示）。
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final RelatedNewsPage owner;

	PullRefreshListener(RelatedNewsPage owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.hasMore) {
			owner.pageIndex++;
			owner.new PageLoadTask(RelatedNewsPage.PageLoadTask.MODE_APPEND).execute();
		} else {
			// No load task runs on this path to end the refresh, so the pull indicator is closed
			// here before the toast.
			owner.listView.onRefreshComplete();
			ToastUtil.showToast(owner.getContext(), owner.getContext().getString(R.string.pull_to_refresh_no_more_toast));
		}
	}
}
