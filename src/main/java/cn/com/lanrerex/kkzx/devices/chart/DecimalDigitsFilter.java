package cn.com.lanrerex.kkzx.devices.chart;

import android.text.InputFilter;
import android.text.Spanned;

class DecimalDigitsFilter implements InputFilter {
	private final int maxDecimals;

	DecimalDigitsFilter(int decimals) {
		maxDecimals = decimals;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (!"".equals(source.toString())) {
			// With maxDecimals 1 and "3.5" entered, a "7" typed after the point is trimmed by
			// 1+1-1 = 1 char to "", so it is rejected; a digit typed before the point is kept.
			String[] s = dest.toString().split("\\.");
			if (s.length > 1 && dstart > dest.toString().indexOf('.')) {
				int length = s[1].length();
				if (length + 1 > maxDecimals) {
					return source.subSequence(start, end - (length + 1 - maxDecimals));
				}
			}
		}

		return null;
	}
}
