// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. What every chart part has: shown or not, text colour and offset.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
	public boolean enabled = true;
	public int textColor = 0xFF000000;
	public float xOffset = 5f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}
}
