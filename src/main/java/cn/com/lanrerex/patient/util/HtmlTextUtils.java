/*
 * Turns server text into display text. setHtmlText and unescapeHtml apply the same entity and <br>
 * cleanup: the first shows the parsed HTML in a TextView, and the second returns its plain text.
 * setRedText and wrapRed wrap a value in a red font tag.
 */
package cn.com.lanrerex.patient.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文本内容设置工具类
 */

public class HtmlTextUtils {

    public static void setHtmlText(TextView textView, String html) {

        if (TextUtils.isEmpty(html)) {
            textView.setText("");
        } else {
            // The replacement runs twice so double-escaped text also resolves: "&amp;amp;lt;"
            // becomes "&amp;lt;", then "&lt;", and the next line turns that into "<".
            html = html.replaceAll("&amp;", "&");
            html = html.replaceAll("&amp;", "&");
            html = html.replaceAll("&lt;", "<");
            html = html.replaceAll("&gt;", ">");

            // These two patterns strip whitespace inside the tag, e.g. "< br >" becomes "<br>" and
            // "<br />" becomes "<br/>".
            html = html.replaceAll("<\\s+br", "<br");// 去掉形如“ <br>”和“<br> ”之类的空格
            html = html.replaceAll("<br\\s+", "<br");

            html = html.replaceAll(" <br>", "<br>");// 去掉形如“ <br>”和“<br> ”之类的空格
            html = html.replaceAll("<br> ", "<br>");
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the markup is parsed and dropped, and
     * only the resulting text is returned.
     */
    public static String unescapeHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            html = html.replaceAll("&amp;", "&");
            html = html.replaceAll("&amp;", "&");
            html = html.replaceAll("&lt;", "<");
            html = html.replaceAll("&gt;", ">");

            html = html.replaceAll("<\\s+br", "<br");// 去掉形如“ <br>”和“<br> ”之类的空格
            html = html.replaceAll("<br\\s+", "<br");

            html = html.replaceAll(" <br>", "<br>");// 去掉形如“ <br>”和“<br> ”之类的空格
            html = html.replaceAll("<br> ", "<br>");

            return Html.fromHtml(html).toString();
        } else {
            return html;
        }
    }

    public static void setRedText(TextView textView, String value) {

        if (TextUtils.isEmpty(value)) {
            textView.setText("");
        } else {
            // The value is inserted without escaping, so any markup it contains is rendered too.
            textView.setText(Html.fromHtml("<font color='red'>" + value + "</font>"));
        }
    }

    /**
     * Returns markup to pass later to Html.fromHtml, and hands null or empty input back as is.
     */
    public static String wrapRed(String value) {
        if (!TextUtils.isEmpty(value)) {
            return "<font color='red'>" + value + "</font>";
        } else {
            return value;
        }
    }
}
