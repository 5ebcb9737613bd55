/*
 * Pull-to-refresh handler for the sport item list that only reloads while the activity's hasMore
 * flag is set.
 */
package cn.com.lanrerex.kkzx;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrerex.kkol.R;

class SportBaiKeItemRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	SportBaiKeItemActivity activity;

	SportBaiKeItemRefreshListener(SportBaiKeItemActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		if (activity.hasMore)
		{
			activity.reload(true);
		}
		else
		{
			// With nothing more to load, no reload will end the refresh, so the spinner is stopped
			// here and a no-more toast is shown.
			activity.listView.onRefreshComplete();
			ToastUtil.showToast(activity.activity, activity.getString(R.string.pull_to_refresh_no_more_toast));
		}
	}
}
