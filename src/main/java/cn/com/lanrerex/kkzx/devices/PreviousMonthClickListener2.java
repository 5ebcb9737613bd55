/*
 * Steps BloodSugarHistoryActivity back by one month, as long as monthIndex is above 0. It labels
 * the earlier entry from months, decrements the index and adjusts the buttons. The month is
 * reloaded via listFragment.loadRecords with 1 and 10 in list mode, or via
 * chartFragment.loadChartData in other modes.
 */
package cn.com.lanrerex.kkzx.devices;

import android.view.View;

import cn.com.lanrerex.kkzx.devices.enums.DisplayMode;

class PreviousMonthClickListener2 implements View.OnClickListener {

	final BloodSugarHistoryActivity activity;

	PreviousMonthClickListener2(BloodSugarHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.monthIndex - 1 >= 0) {
			// The index minus one is read before monthIndex changes, so the label and the index
			// stay in step.
			activity.monthText.setText((activity.months.get(activity.monthIndex - 1)).replace(
					"-", "年") + "月");
			activity.monthIndex = activity.monthIndex - 1;
			// At index 0 previous turns off, and below the last index next turns back on.
			if (activity.monthIndex == 0) {
				if (activity.previousButton.isEnabled()) {
					activity.previousButton.setEnabled(false);
				}
			}
			if (activity.monthIndex < activity.months.size() - 1) {
				if (!activity.nextButton.isEnabled()) {
					activity.nextButton.setEnabled(true);
				}
			}
			if (activity.viewMode == DisplayMode.LIST) {
				try {
					activity.listFragment.loadRecords(activity.months.get(activity.monthIndex),
							1, 10);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			} else {
				activity.chartFragment.loadChartData(activity.months.get(activity.monthIndex));
			}
		}
	}
}
