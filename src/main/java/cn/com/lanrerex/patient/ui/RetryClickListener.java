/*
 * Requests the next page of hospitals when the next-page button is tapped.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

/**
 * 加载下一页医院监听器
 * 
 * 
 */
class RetryClickListener implements View.OnClickListener {

	final SelectYiYuanActivity activity;

	RetryClickListener(SelectYiYuanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled so a tap cannot advance the page index twice meanwhile; the index
		// then goes up, for example from 1 to 2, before loadYiYuan runs.
		activity.mNextPageButton.setClickable(false);
		activity.mNextPageButton.setText("加载中,请稍后...");
		activity.mPageIndex++;
		activity.loadYiYuan();
	}

}
