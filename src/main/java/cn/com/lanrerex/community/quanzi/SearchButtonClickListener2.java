/*
 * Acts on the post search action button according to its label. 取消 closes the screen unless it was
 * opened from JdscActivity. 搜索 sends a search for the current text using the activity's page index
 * and size.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.quanzi.service.SearchPostRequest;
import cn.com.lanrerex.community.main.JdscActivity;

class SearchButtonClickListener2 implements View.OnClickListener {

	final PostSearchActivity activity;

	SearchButtonClickListener2(PostSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		String text = activity.actionButton.getText().toString();
		if ("取消".equals(text)) {
			if (!activity.sourceClassName.equals(JdscActivity.TAG))
				activity.finish();
		} else if ("搜索".equals(text)) {
			String keyword = activity.searchInput.getText().toString();
			SearchPostRequest request = new SearchPostRequest(keyword, activity.pageIndex, activity.pageSize);
			activity.searchService.setRequest(request);
			// Results come back through SearchPostListener, which fills posts and refreshes the
			// list.
			activity.searchService.request(new SearchPostListener(SearchButtonClickListener2.this));
		}
	}
}
