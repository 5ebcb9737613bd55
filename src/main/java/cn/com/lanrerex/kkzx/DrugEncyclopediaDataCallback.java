/*
 * Stores the string list delivered through SearchActivity as the drug encyclopedia's titleList,
 * which DrugEncyclopediaSearchCallback hands to its search dropdown.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.SearchActivity;

import java.util.List;

class DrugEncyclopediaDataCallback implements SearchActivity.OnStringListListener {
	private DrugEncyclopediaActivity activity;

	public DrugEncyclopediaDataCallback(DrugEncyclopediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<String> result) {
		activity.titleList = result;
	}
}
