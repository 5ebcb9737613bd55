package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.KeywordSearchView;

import java.util.List;

class DrugEncyclopediaSearchCallback implements KeywordSearchView.SearchCallback {
	private DrugEncyclopediaActivity activity2;

	public DrugEncyclopediaSearchCallback(DrugEncyclopediaActivity activity) {
		this.activity2 = activity;
	}

	@Override
	public void onSearch(String word) {
		// Unlike the disease search, the word is loaded without checking it against the loaded
		// titles.
		activity2.loadCurrentKeyword(word);
	}

	@Override
	public List<String> getKeywords() {
		return activity2.titleList;
	}
}
