// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. The x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	public XAxisPosition position = XAxisPosition.TOP;
	public int spaceBetweenLabels = 4;
	public boolean avoidFirstLastClipping;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public void setSpaceBetweenLabels(int characters) {
		this.spaceBetweenLabels = characters;
	}

	public void setAvoidFirstLastClipping(boolean enabled) {
		this.avoidFirstLastClipping = enabled;
	}
}
