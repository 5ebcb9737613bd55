/*
 * Backs the drug encyclopedia's search dropdown with its titleList and, unlike the disease
 * version, passes any chosen word straight to openDrugSearch without checking it against the list.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.List;

class DrugEncyclopediaSearchCallback implements SearchDropdownPopup.SearchCallback {
	private DrugEncyclopediaActivity activity;

	public DrugEncyclopediaSearchCallback(DrugEncyclopediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String word) {
		activity.openDrugSearch(word);
	}

	@Override
	public List<String> getItems() {
		return activity.titleList;
	}
}
