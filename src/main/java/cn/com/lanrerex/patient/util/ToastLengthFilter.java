/*
 * Counts characters above U+007F as two, and shows a toast and rejects input that would exceed
 * maxLength.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

class ToastLengthFilter extends InputFilter.LengthFilter {
	private final int maxLength;
	private final Context context;
	private final String message;

	ToastLengthFilter(int max, int maxLength, Context context, String message) {
		super(max);
		this.maxLength = maxLength;
		this.context = context;
		this.message = message;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The length after the edit is dest without dstart..dend plus source. E.g. dest abcd with
		// limit 10, inserting 中文中, gives 4 + 6 = 10, which is accepted.
		int dlength = TextLengthUtils.getTextLength(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString());
		int slength = TextLengthUtils.getTextLength(source.toString());
		int finalLength = (dlength + slength);
		if (finalLength > maxLength) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			// The whole insertion is dropped, not truncated.
			source = "";// 设置输入空字符串
		}
		return source;
	}
}
