package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.List;

class DrugEncyclopediaSearchCallback implements SearchDropdownPopup.SearchCallback {
	private DrugEncyclopediaActivity activity2;

	public DrugEncyclopediaSearchCallback(DrugEncyclopediaActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onItemSelected(String word) {
		// Unlike the disease search, the word is loaded without checking it against the loaded
		// titles.
		activity2.openDrugSearch(word);
	}

	@Override
	public List<String> getItems() {
		return activity2.titleList;
	}
}
