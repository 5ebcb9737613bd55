/*
 * Null-tolerant setters for TextView text; labels are joined to values with a full-width colon,
 * never an ASCII one.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.widget.TextView;

/**
 * 文本显示格式
 */
public class TextFormatUtils {

	/**
	 * 显示“标签：值”，如 推荐指数：4.8；值为空时只显示“标签：”
	 */
	public static void setLabelValue(TextView view, String label, String value) {
		view.setText(label + "：" + (value == null ? "" : value));
	}

	/**
	 * 显示值，null 显示为空
	 */
	public static void setValue(TextView view, String value) {
		view.setText(value == null ? "" : value);
	}
}
