// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. One line: its entries and how it is drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
	public final List<Entry> entries;
	public final String label;
	public int color = 0xFF8CEAFF;
	public List<Integer> circleColors = new ArrayList<Integer>();
	public float lineWidth = 1f;
	public float circleSize = 4f;
	public int circleColorHole = 0xFFFFFFFF;
	public boolean drawCircleHole = true;
	public int fillColor = 0xFF8CEAFF;
	public boolean drawFilled;
	public boolean drawValues = true;
	public float valueTextSize = 17f;
	public int valueTextColor = 0xFF000000;
	public boolean drawCubic;
	public float cubicIntensity = 0.2f;
	public boolean highlightEnabled = true;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setCircleColors(List<Integer> colors) {
		this.circleColors = colors;
	}

	/**
	 * Stored as given here; in MPAndroidChart 2.1 the width is clamped to 0.2 to 10 and converted
	 * from dp to pixels.
	 */
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public void setCircleSize(float size) {
		this.circleSize = size;
	}

	public void setCircleColorHole(int color) {
		this.circleColorHole = color;
	}

	public void setDrawCircleHole(boolean enabled) {
		this.drawCircleHole = enabled;
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	public void setDrawFilled(boolean filled) {
		this.drawFilled = filled;
	}

	public void setDrawValues(boolean enabled) {
		this.drawValues = enabled;
	}

	public void setValueTextSize(float size) {
		this.valueTextSize = size;
	}

	public void setValueTextColor(int color) {
		this.valueTextColor = color;
	}

	public void setDrawCubic(boolean enabled) {
		this.drawCubic = enabled;
	}

	/**
	 * Stored unclamped here; in the library the intensity is kept between 0.05 and 1.
	 */
	public void setCubicIntensity(float intensity) {
		this.cubicIntensity = intensity;
	}

	public void setHighlightEnabled(boolean enabled) {
		this.highlightEnabled = enabled;
	}
}
