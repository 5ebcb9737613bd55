// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. Turns a value into its label.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
	String getFormattedValue(float value);
}
