package cn.com.lanrerex.kkzx;

import android.view.View;

class DrugDiscoverResultClickListener implements View.OnClickListener {
	private DrugDiscoverResultActivity activity2;

	public DrugDiscoverResultClickListener(DrugDiscoverResultActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Does nothing once the list view reports there is nothing more to load.
		if (activity2.listView.canLoadMore()) {
			activity2.loadData(true);
		}
	}
}
