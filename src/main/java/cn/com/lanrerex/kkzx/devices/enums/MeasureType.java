/*
 * Measurement kinds coded "8" for BLOOD_PRESSURE and "9" for BLOOD_SUGAR, each with a label.
 * fromCode and fromLabel scan values() and return null when nothing matches. They call equals on
 * the constant's value, so a null argument also returns null.
 */
package cn.com.lanrerex.kkzx.devices.enums;

public enum MeasureType {

	BLOOD_PRESSURE("8", "血压"), BLOOD_SUGAR("9", "血糖");

	private final String code;
	private final String label;

	MeasureType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public static MeasureType fromCode(String code) {
		MeasureType[] values = MeasureType.values();
		for (MeasureType value : values) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}

		return null;
	}

	public static MeasureType fromLabel(String label) {
		MeasureType[] values = MeasureType.values();
		for (MeasureType value : values) {
			if (value.getLabel().equals(label)) {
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
