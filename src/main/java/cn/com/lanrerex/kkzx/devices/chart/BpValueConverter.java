package cn.com.lanrerex.kkzx.devices.chart;

import android.widget.TextView;

/**
 * 把数据库里以字符串保存的测量值转成数字；-1 表示没有值
 */
public class BpValueConverter {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEmpty(TextView view) {
		return view == null || isEmpty(view.getText().toString());
	}

	/**
	 * Whole number of a stored reading: "120" and "120.0" give 120; empty or unreadable text
	 * gives -1.
	 */
	public static int toInt(String value) {
		if (isEmpty(value)) {
			return -1;
		}
		try {
			return (int) Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// 录入页的预设值，同 toInt
	public static int convert(String value) {
		return toInt(value);
	}

	/**
	 * Blood sugar value for the gauge: "5.6" gives 5.6f; empty or unreadable text gives -1, which
	 * the gauge shows as no reading.
	 */
	public static float toPipeValue(String value) {
		if (isEmpty(value)) {
			return -1;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
