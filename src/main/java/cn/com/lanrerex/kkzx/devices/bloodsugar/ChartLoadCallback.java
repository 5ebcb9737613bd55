/*
 * Loading callback for BloodSugarHistoryFragment's charts. onStart shows the host activity's
 * loading dialog. onFinish hides it, reverses both reading lists in place and draws the fasting
 * and post-meal charts from them.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import java.util.Collections;

import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.VitalChartBuilder;

class ChartLoadCallback implements DeviceDBUtil.Callback {
	final BloodSugarHistoryFragment host;

	ChartLoadCallback(BloodSugarHistoryFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void onStart() {
		host.activity.loadingDialog.show();
	}

	@Override
	public void onFinish() {
		host.activity.loadingDialog.dismiss();
		// 倒排列表
		Collections.reverse(host.emptyStomachList);
		Collections.reverse(host.postMealList);
		host.logDebug("mSugarEmptyStomachList.size="
				+ host.emptyStomachList.size()
				+ " mSugarPostMealList.size="
				+ host.postMealList.size());

		// The charts are drawn after the reversal, so they use the reversed order.
		VitalChartBuilder.showFastingChart(host.activity,
				host.emptyStomachList, host.emptyStomachChart);
		VitalChartBuilder.showPostMealChart(host.activity,
				host.postMealList, host.postMealChart);
	}
}
