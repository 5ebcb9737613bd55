/*
 * Loads more transaction records when the next-page button is tapped.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

/**
 * 重新加载交易记录
 * 
 *
 */
class ReloadClickListener implements View.OnClickListener {

	final TransactionRecordsActivity activity;

	
	ReloadClickListener(TransactionRecordsActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The button is disabled and relabelled before loadRecords, so repeat taps cannot start a
		// second load while it runs; this listener does not re-enable it.
		activity.nextPageButton.setClickable(false);
		activity.nextPageButton.setText("加载中,请稍后...");
		activity.loadRecords();
	}

}
