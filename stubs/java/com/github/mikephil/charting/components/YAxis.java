// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. The y axis; setUnit and setDrawUnit are the fork's (a unit shown by the axis).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxis extends AxisBase {
	public enum YAxisLabelPosition {
		OUTSIDE_CHART, INSIDE_CHART
	}

	public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
	public Float axisMinValue;
	public Float axisMaxValue;
	public int labelCount = 6;
	public ValueFormatter valueFormatter = new DefaultValueFormatter(1);
	public boolean startAtZero = true;
	public boolean inverted;
	public boolean showOnlyMinMax;
	public boolean drawTopYLabelEntry = true;
	public String unit = "";
	public boolean drawUnit;

	public void setPosition(YAxisLabelPosition position) {
		this.position = position;
	}

	public void setAxisMinValue(float min) {
		this.axisMinValue = min;
	}

	public void setAxisMaxValue(float max) {
		this.axisMaxValue = max;
	}

	/**
	 * Stored as given here; in MPAndroidChart 2.1 the count is clamped to the range 2 to 25.
	 */
	public void setLabelCount(int count) {
		this.labelCount = count;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		this.valueFormatter = formatter;
	}

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public void setShowOnlyMinMax(boolean enabled) {
		this.showOnlyMinMax = enabled;
	}

	public void setDrawTopYLabelEntry(boolean enabled) {
		this.drawTopYLabelEntry = enabled;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setDrawUnit(boolean enabled) {
		this.drawUnit = enabled;
	}
}
