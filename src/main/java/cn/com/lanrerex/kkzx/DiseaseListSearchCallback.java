package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.List;

class DiseaseListSearchCallback implements SearchDropdownPopup.SearchCallback {
	private DiseaseListActivity activity2;

	public DiseaseListSearchCallback(DiseaseListActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onItemSelected(String word) {
		// Only a word exactly equal to a loaded title is loaded. With no titles yet, or no match,
		// the no-data toast is shown.
		boolean hasData = false;
		if (activity2.titleList != null) {
			for (String item : activity2.titleList) {
				if (item.equals(word)) {
					hasData = true;
				}
			}
		}
		if (hasData) {
			activity2.openDiseaseDetail(word);
		} else {
			ToastUtil.showToastRes(activity2, R.string.no_data_tips_in_baike);
		}
	}

	@Override
	public List<String> getItems() {
		return activity2.titleList;
	}
}
