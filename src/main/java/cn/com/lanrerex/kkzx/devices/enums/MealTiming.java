/*
 * Two meal timings coded "0" and "2", each with a label. There is no "1", so fromCode("1") returns
 * null, as do null and any other unknown code.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/** 餐前餐后 */
public enum MealTiming {

	EMPTY_STOMACH("0", "空腹"),
	AFTER_MEAL("2", "餐后2小时");

	private final String code;
	private final String label;

	MealTiming(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public static MealTiming fromCode(String code) {
		MealTiming[] values = MealTiming.values();
		for (MealTiming value : values) {
			if (value.code.equals(code)) {
				return value;
			}
		}
		return null;
	}

	public String getCode() {
		return code;
	}
	public String getLabel() {
		return label;
	}
}
