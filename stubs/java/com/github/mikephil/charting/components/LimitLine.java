// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. A horizontal line at a value.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
	public enum LimitLabelPosition {
		POS_LEFT, POS_RIGHT
	}

	public final float limit;
	public final String label;
	public float lineWidth = 2f;
	public int lineColor = 0xFFED5B5B;
	public LimitLabelPosition labelPosition = LimitLabelPosition.POS_RIGHT;

	public LimitLine(float limit) {
		this(limit, "");
	}

	public LimitLine(float limit, String label) {
		this.limit = limit;
		this.label = label;
	}

	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public void setLineColor(int color) {
		this.lineColor = color;
	}

	public void setLabelPosition(LimitLabelPosition position) {
		this.labelPosition = position;
	}
}
