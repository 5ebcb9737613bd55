/*
 * Six blood pressure levels coded 1 to 6, from LOW to SEVERE_HIGH, each with a label. fromCode
 * scans values() and returns null for any code outside that range, for example 0 or 7.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 血压水平
 */
public enum BloodPressureLevel {

	LOW(1, "偏低"),
	NORMAL(2, "正常"),
	HIGH_NORMAL(3, "正常高"),
	MID_HIGH(4, "轻度高"),
	MODERRATELY_HIGH(5, "中度高"),
	SEVERE_HIGH(6, "重度高");

	private final int code;
	private final String label;

	BloodPressureLevel(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public static BloodPressureLevel fromCode(int code) {
		BloodPressureLevel[] values = BloodPressureLevel.values();
		for (BloodPressureLevel value : values) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
