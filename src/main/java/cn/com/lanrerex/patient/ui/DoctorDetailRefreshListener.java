package cn.com.lanrerex.patient.ui;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class DoctorDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final DoctorDetailActivity activity;

	DoctorDetailRefreshListener(DoctorDetailActivity doctorDetailActivity) {
		this.activity = doctorDetailActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// When hasMore is false nothing is loaded. evaluationList.onRefreshComplete() runs and a no-more toast is
		// shown instead.
		if (activity.hasMore)
		{
			// 加载评价
			activity.loadEvaluations();
		} else
		{
			activity.evaluationList.onRefreshComplete();
			ToastUtil.showToast(activity.activity,
					activity.getString(R.string.pull_to_refresh_no_more_toast));
		}
	}

}
