package cn.com.lanrerex.patient.util;

import android.text.Html;
import android.widget.TextView;

/**
 * 以 HTML 显示文字（null 显示为空）。
 */
public class HtmlTextUtil {
	public static void setHtmlText(TextView view, String html) {
		view.setText(html == null ? "" : Html.fromHtml(html));
	}
}
