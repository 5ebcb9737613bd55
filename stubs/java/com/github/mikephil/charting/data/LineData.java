// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. The x labels and the lines of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
	public final List<String> xVals;
	public final List<LineDataSet> dataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public void setDrawValues(boolean enabled) {
		for (LineDataSet set : dataSets) {
			set.setDrawValues(enabled);
		}
	}
}
