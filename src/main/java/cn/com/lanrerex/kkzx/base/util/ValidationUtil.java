/*
 * Checks text and text views for blank input and for phone number form, and turns null into an
 * empty string.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidationUtil {
	// 11位手机号码
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	public static boolean isEmpty(String text) {
		// The text is trimmed first, so whitespace-only input counts as empty.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEmpty(TextView view) {
		// A null view counts as empty.
		return view == null || isEmpty(view.getText().toString());
	}

	public static boolean isPhoneNumber(String text) {
		// The text is trimmed before matching, so " 13800000000 " passes.
		return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
	}

	public static boolean isNotPhoneNumber(TextView view) {
		// A null view counts as not a phone number.
		return view == null || !isPhoneNumber(view.getText().toString());
	}

	// null 转为空串
	public static String safeString(String text) {
		return text == null ? "" : text;
	}
}
