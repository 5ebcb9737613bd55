package cn.com.lanrerex.patient.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 界面文字的读取和显示：null 显示为空串，读取时去掉首尾空白。
 */
public class FormatUtil {
	private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N}_\\-\\s]");

	public static String nullToEmpty(Object value) {
		return value == null ? "" : value.toString();
	}

	public static String formatText(String text) {
		return text == null || "null".equals(text) ? "" : text;
	}

	public static String format(String text) {
		return formatText(text);
	}

	/** 日期时间只显示日期部分（yyyy-MM-dd）。 */
	public static String formatDate(String date) {
		String text = formatText(date).replace('T', ' ').trim();
		int space = text.indexOf(' ');
		return space > 0 ? text.substring(0, space) : text;
	}

	public static String getText(EditText edit) {
		return edit.getText().toString().trim();
	}

	public static String getTrimmedText(TextView view) {
		return view.getText().toString().trim();
	}

	public static String getTrimmedText(String text) {
		return text == null ? "" : text.trim();
	}

	public static String textOf(TextView view) {
		return view.getText().toString().trim();
	}

	/** 显示文字；hideWhenEmpty 为 true 时文字为空则隐藏控件。 */
	public static void setText(TextView view, String text, boolean hideWhenEmpty) {
		view.setText(formatText(text));
		if (hideWhenEmpty) {
			view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		}
	}

	public static void setText(Button button, String text) {
		button.setText(formatText(text));
	}

	/** 设置按钮文字，文字为空时隐藏按钮。 */
	public static void setButtonText(Button button, String text) {
		setText(button, text, true);
	}

	/** 含字母、数字、下划线、横线、空白以外的字符时返回 true。 */
	public static boolean hasSpecialChar(String text) {
		return text != null && SPECIAL.matcher(text).find();
	}
}
