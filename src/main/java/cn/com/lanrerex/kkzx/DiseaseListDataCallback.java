/*
 * Stores the string list delivered through SearchActivity as the activity's titleList, which
 * DiseaseListSearchCallback offers in its dropdown and checks picks against.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.SearchActivity;

import java.util.List;

class DiseaseListDataCallback implements SearchActivity.OnStringListListener {
	private DiseaseListActivity activity;

	public DiseaseListDataCallback(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<String> result) {
		activity.titleList = result;
	}
}
