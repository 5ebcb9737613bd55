/*
 * Stores the title list delivered by a search result on PhysicalExamListActivity, where
 * ListItemProvider later returns it as dropdown candidates.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

import cn.com.lanrerex.patient.base.SearchActivity;

class ListResultCallback implements SearchActivity.OnStringListListener {
	final PhysicalExamListActivity activity;

	ListResultCallback(final PhysicalExamListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(List<String> titles) {
		activity.titles = titles;
	}
}
