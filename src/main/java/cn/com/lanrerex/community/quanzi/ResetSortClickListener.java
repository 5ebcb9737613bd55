/*
 * On tap, asks the post detail screen to check login and then reload with argument 0.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class ResetSortClickListener implements View.OnClickListener {

	final TieZiXiangQingActivity activity;

	ResetSortClickListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.checkLoginThenReload(0);
	}
}
