/*
 * Clears search history by nulling the list on the shared search bean, saving the bean under the
 * key CommunitySearchBean, and hiding the history section.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

	final CommunitySearchActivity activity;

	ClearHistoryClickListener(CommunitySearchActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchBean.searchHistoryList = null;
		activity.store.putObject("CommunitySearchBean", activity.searchBean);
		activity.historyLayout.setVisibility(View.GONE);
	}
}
