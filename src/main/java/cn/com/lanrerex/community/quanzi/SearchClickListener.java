/*
 * Handles the search screen's single action button, whose label SearchTextWatcher switches: 取消
 * closes the screen unless className equals JdscActivity.TAG, and 搜索 sends the typed keyword with
 * the screen's pageIndex and pageSize to searchService, handing the reply to a new
 * SearchNetListener.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.quanzi.service.SearchPostRequest;
import cn.com.lanrerex.community.main.JdscActivity;

class SearchClickListener implements View.OnClickListener {

	final QuanZiSouSuoActivity activity;

	SearchClickListener(QuanZiSouSuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String op = activity.cancelView.getText().toString();
		if ("取消".equals(op)) {
			if (!activity.className.equals(JdscActivity.TAG)) {
				activity.finish();
			}
		} else if ("搜索".equals(op)) {
			String keyword = activity.searchInput.getText().toString();
			SearchPostRequest request = new SearchPostRequest(
					keyword, activity.pageIndex, activity.pageSize);
			activity.searchService.setRequest(request);
			activity.searchService.request(new SearchNetListener(this));
		}
	}
}
