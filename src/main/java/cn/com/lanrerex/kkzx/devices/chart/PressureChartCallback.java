package cn.com.lanrerex.kkzx.devices.chart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.f.d_2;

class PressureChartCallback implements d_2 {
	private final LineChart chart;

	PressureChartCallback(LineChart chart) {
		this.chart = chart;
	}

	@Override
	public void a() {
		chart.c(1f, 8f);
	}
}
