/*
 * Handles pull-to-refresh on the abnormal physical interpretation list: while the activity says
 * more data exists it asks the activity to fetch more doctors, and otherwise it ends the refresh
 * and tells the user nothing more remains.
 */
package cn.com.lanrerex.kkzx;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class AbnormalPhysicalRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final AbnormalPhysicalInterpretationActivity activity;
	AbnormalPhysicalRefreshListener(AbnormalPhysicalInterpretationActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> arg) {
		if (activity.hasMore) {
			activity.fetchDoctors();
		}
		else {
			// No fetch runs on this branch, so the refresh state has to be ended here.
			activity.listView.onRefreshComplete();
			ToastUtil.showToast(activity.activity,
					activity.getString(R.string.pull_to_refresh_no_more_toast));
		}
	}

}
