/*
 * Pull-to-refresh handler for the doctor list: while hasMore is true it calls loadDoctors, and
 * otherwise it ends the refresh at once and shows the no-more toast.
 */
package cn.com.lanrerex.patient.ui;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class DoctorListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final DoctorListActivity activity;

	DoctorListRefreshListener(DoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMore) {
			activity.loadDoctors();
		} else {
			// No load runs in this branch, so the pull indicator must be stopped here or it would
			// keep spinning.
			activity.listView.onRefreshComplete();
			ToastUtil.showToast(activity.activity, activity
					.getString(R.string.pull_to_refresh_no_more_toast));
		}
	}

}
