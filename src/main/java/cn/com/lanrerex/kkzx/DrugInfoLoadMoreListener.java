/*
 * Handles load-more clicks. With no saved search the list is marked exhausted and its load-more
 * state is closed; otherwise, when the list allows it, the next page of the same search is loaded
 * with the flag true.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class DrugInfoLoadMoreListener implements View.OnClickListener {
	final DrugInformationListActivity activity;
	DrugInfoLoadMoreListener(DrugInformationListActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.searchParams == null) {
			activity.listView.setHasMore(false);
			activity.listView.finishLoadMore();
		}
		else if (activity.listView.canLoadMore()) {
			activity.loadDrugList(activity.searchParams,true);
		}
	}

}
