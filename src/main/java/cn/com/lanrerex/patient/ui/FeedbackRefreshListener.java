/*
 * Handles the pull-to-refresh gesture on the feedback list by loading older history while the
 * activity reports that more exists.
 */
package cn.com.lanrerex.patient.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;

/**
 * 产品反馈下拉刷新监听器
 * 
 * 
 */
class FeedbackRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final AppFeedbackActivity activity;

	FeedbackRefreshListener(AppFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no more history, a toast is shown and the refresh indicator is closed at once. In
		// the other branch this listener leaves the indicator open.
		if (activity.hasMoreHistory) {
			activity.loadHistory();
		} else {
			ToastUtil.showToast(activity.activity,
					activity.getString(R.string.pull_to_refresh_no_more_toast));
			activity.listView.onRefreshComplete();
		}
	}

}
