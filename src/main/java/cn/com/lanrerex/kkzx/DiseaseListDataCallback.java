package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.SearchActivity;

import java.util.List;

class DiseaseListDataCallback implements SearchActivity.OnStringListListener {
	private DiseaseListActivity activity2;

	public DiseaseListDataCallback(DiseaseListActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onResult(List<String> result) {
		// Replaces the titles that search checks words against and offers as keywords.
		activity2.titleList = result;
	}
}
