/*
 * Waits for the chart library's calculate-complete callback, then calls setVisibleXRange with 0
 * and 4, so the range applies after the chart has computed its data.
 */
package cn.com.lanrerex.kkzx;

import com.github.mikephil.charting.charts.LineChart;

class ChartInitCallback implements com.github.mikephil.charting.listener.OnCalculateCallbackListener {
	final ReportAnalysisDetailActivity activity;
	private final LineChart chart;
	
	ChartInitCallback(final ReportAnalysisDetailActivity activity, final LineChart chart) {
		this.activity = activity;
		this.chart = chart;
	}
	
	@Override
	public void onCalculateComplete() {
		float m = 0;
		float n = 4;
		chart.setVisibleXRange(m, n);
	}
}
