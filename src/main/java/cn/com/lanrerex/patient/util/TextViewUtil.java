package cn.com.lanrerex.patient.util;

import android.widget.TextView;

/**
 * 以 HTML 显示文字。
 */
public class TextViewUtil {
	public static void setHtmlText(TextView view, String html) {
		HtmlTextUtil.setHtmlText(view, html);
	}
}
