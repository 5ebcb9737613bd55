/*
 * Refreshes the symptom list from the activity's cached results. Content is made visible only when
 * a cache exists, and updateList receives null otherwise.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class SymptomBaikeRefreshRunnable implements Runnable
{
	SymptomBaikeActivity activity;

	SymptomBaikeRefreshRunnable(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.cachedResults != null)
			activity.setContentVisibility(View.VISIBLE);
		activity.updateList(activity.cachedResults == null ? null : activity.cachedResults.ZZXXList);
	}
}
