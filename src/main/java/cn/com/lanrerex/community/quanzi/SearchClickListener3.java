/*
 * Starts a community search by calling the activity's performSearch when the view is tapped.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class SearchClickListener3 implements View.OnClickListener {

	final CommunitySearchActivity activity;

	SearchClickListener3(CommunitySearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.performSearch();
	}
}
