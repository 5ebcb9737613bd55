/*
 * Runs a post search from CircleSearchFragment's search button, sending the input text with the
 * fragment's pageNo and pageSize and letting SearchResultListener fill in the results.
 */
package cn.com.lanrerex.community.quanzi;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.SearchPostRequest;

class SearchButtonClickListener implements OnClickListener {
	final CircleSearchFragment fragment;

	SearchButtonClickListener(CircleSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String buttonText = fragment.searchButton.getText().toString();
		// Acts only when the button reads "搜索", which SearchTextWatcher2 sets for non-empty input;
		// with "取消" or any other text the click does nothing.
		if (!"取消".equals(buttonText) && "搜索".equals(buttonText)) {
			String keyword = fragment.searchInput.getText().toString();
			Log.d("+++++debug+++++", "搜索keyword: 搜索pageNo: "+fragment.pageNo+"pageSize: "+fragment.pageSize);
			SearchPostRequest request = new SearchPostRequest(keyword,
					fragment.pageNo, 
					fragment.pageSize);
			// Reuses the fragment's single searchService, replacing its request on each search.
			fragment.searchService.setRequest(request);
			fragment.searchService.request(new SearchResultListener(this));
		}
	}
	
}
