/*
 * Keeps a reference to one LineChart and narrows its visible x range to 1 to 8 positions on each
 * onCalculateComplete call.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnCalculateCallbackListener;

class SugarChartCallback implements OnCalculateCallbackListener {
	private final LineChart chart;

	SugarChartCallback(LineChart chart) {
		this.chart = chart;
	}

	@Override
	public void onCalculateComplete() {
		chart.setVisibleXRange(1f, 8f);
	}
}
