/*
 * Measures text with characters above U+007F counted twice, and limits an EditText in those units.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

public class TextLengthUtils {
	public static void applyLengthFilter(Context context, EditText target, int finalSize, String remindWord) {
		InputFilter lengthfilter = new ToastLengthFilter(finalSize, finalSize, context, remindWord);
		target.setFilters(new InputFilter[] { lengthfilter });
	}

	public static int getTextLength(String str) {
		int length = 0;
		if (!(str.equals("")) && str != null) {
			length = str.length() + countDoubleByteChars(str);
		}
		return length;
	}

	public static int countDoubleByteChars(String str) {
		char[] chars = str.toCharArray();
		int count = 0;
		for (int i = 0; i < chars.length; i++) {
			// The byte cast keeps the low 8 bits and the cast back sign-extends, so only U+0000 to
			// U+007F round-trip. E.g. ab中 counts 1, and getTextLength gives 4.
			byte b = (byte) chars[i];
			if ((char) b != chars[i]) {
				count++;
			}
		}
		return count;
	}
}
