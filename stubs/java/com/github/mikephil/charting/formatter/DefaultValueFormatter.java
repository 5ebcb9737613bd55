// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. Labels a value with a fixed number of decimals (none when negative).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

public class DefaultValueFormatter implements ValueFormatter {
	private final int digits;

	public DefaultValueFormatter(int digits) {
		this.digits = digits;
	}

	public String getFormattedValue(float value) {
		return Utils.formatNumber(value, digits, false);
	}
}
