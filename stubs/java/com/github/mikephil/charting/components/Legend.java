// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. The legend (the stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
	public enum LegendForm {
		SQUARE, CIRCLE, LINE
	}

	public LegendForm form = LegendForm.SQUARE;
	public boolean wordWrapEnabled;

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public void setWordWrapEnabled(boolean enabled) {
		this.wordWrapEnabled = enabled;
	}
}
