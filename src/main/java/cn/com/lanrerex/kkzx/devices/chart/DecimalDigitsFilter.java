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
			// With maxDecimals 1 and "3.5" entered, a typed "7" is trimmed by 1+1-1 = 1 char to
			// "", so it is rejected.
			String[] s = dest.toString().split("\\.");
			if (s.length > 1) {
				int length = s[1].length();
				if (length + 1 > maxDecimals) {
					return source.subSequence(start, end - (length + 1 - maxDecimals));
				}
			}
		}

		return null;
	}
}
