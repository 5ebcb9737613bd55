/*
 * Turns EditText fields into decimal-number inputs that limit the digits after the point, using
 * DecimalDigitsFilter.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * 小数输入帮助类
 * 
 */
public class DecimalInputHelper {

	/**
	 * 创建一个小数过滤器
	 * 
	 * @param decimals
	 *            指定要支持的小数位数
	 */
	public static InputFilter createDecimalFilter(int decimals) {
		return new DecimalDigitsFilter(decimals);
	}

	/**
	 * 将指定的输入框实现小数输入
	 * 
	 * @param decimals
	 *            指定小数位数
	 * @param fields
	 *            指定输入框，可以是多个
	 */
	public static void applyDecimalFilter(int decimals, EditText... fields) {
		for (EditText oneField : fields) {
			// setFilters replaces the whole filter array, so any filter the field already had,
			// such as a length limit, is dropped. Each field gets its own filter instance.
			oneField.setFilters(new InputFilter[] { createDecimalFilter(decimals) });
			oneField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	}

	/**
	 * 将指定的输入框实现一个小数位的输入
	 * 
	 * @param fields
	 *            指定输入框，可以是多个
	 */
	public static void applyOneDecimalFilter(EditText... fields) {
		applyDecimalFilter(1, fields);
	}
	
}
