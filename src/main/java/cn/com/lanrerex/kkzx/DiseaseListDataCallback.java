package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.TitleListLoader;

import java.util.List;

class DiseaseListDataCallback implements TitleListLoader.OnStringListListener {
	private DiseaseListActivity activity2;

	public DiseaseListDataCallback(DiseaseListActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onListLoaded(List<String> result) {
		// Replaces the titles that search checks words against and offers as keywords.
		activity2.titleList = result;
	}
}
