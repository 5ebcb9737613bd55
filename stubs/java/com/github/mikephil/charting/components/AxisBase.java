// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. What both axes have: grid, labels and limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
	public int gridColor = 0xFFC0C0C0;
	public float gridLineWidth = 1f;
	public float[] gridDash;
	public boolean drawGridLines = true;
	public boolean drawAxisLine = true;
	public boolean drawLabels = true;
	public boolean drawLimitLinesBehindData;
	public final List<LimitLine> limitLines = new ArrayList<LimitLine>();

	public void setGridColor(int color) {
		this.gridColor = color;
	}

	public void setGridLineWidth(float width) {
		this.gridLineWidth = width;
	}

	/**
	 * The phase argument is ignored and the dash always starts at zero, while the library passes
	 * it on to the dash effect.
	 */
	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		this.gridDash = new float[]{lineLength, spaceLength};
	}

	public void setDrawGridLines(boolean enabled) {
		this.drawGridLines = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		this.drawAxisLine = enabled;
	}

	public void setDrawLabels(boolean enabled) {
		this.drawLabels = enabled;
	}

	public void setDrawLimitLinesBehindData(boolean enabled) {
		this.drawLimitLinesBehindData = enabled;
	}

	public void addLimitLine(LimitLine line) {
		limitLines.add(line);
	}

	public void removeAllLimitLines() {
		limitLines.clear();
	}
}
