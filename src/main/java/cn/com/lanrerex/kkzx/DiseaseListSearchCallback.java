/*
 * Feeds a search dropdown with the activity's titleList and, on a pick, opens the disease detail
 * only when the word exactly equals an entry; otherwise it shows a no-data toast.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.List;

class DiseaseListSearchCallback implements SearchDropdownPopup.SearchCallback {
	private DiseaseListActivity activity;

	public DiseaseListSearchCallback(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String word) {
		boolean hasData = false;
		// A null titleList, before any data has arrived, counts as no match and leads to the
		// toast.
		if (activity.titleList != null) {
			for (String item : activity.titleList) {
				if (item.equals(word)) {
					hasData = true;
				}
			}
		}
		if (hasData) {
			activity.openDiseaseDetail(word);
		} else {
			ToastUtil.showToastRes(activity, R.string.no_data_tips_in_baike);
		}
	}

	@Override
	public List<String> getItems() {
		return activity.titleList;
	}
}
