/*
 * On click, calls the activity's loadData(true) only while its listView reports canLoadMore, so a
 * click after the last page does nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class DrugDiscoverResultClickListener implements View.OnClickListener {
	private DrugDiscoverResultActivity activity;

	public DrugDiscoverResultClickListener(DrugDiscoverResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.listView.canLoadMore()) {
			activity.loadData(true);
		}
	}
}
