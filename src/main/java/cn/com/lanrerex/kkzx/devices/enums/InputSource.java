/*
 * Has the same codes L, P and G and the same labels as DataSource, in its own type. fromCode calls
 * equals on the constant's code, so null or an unknown code returns null.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 数据来源
 */
public enum InputSource {

	INPUT("L", "手动录入"), PUSH("P", "来自设备"), INTERFACE("G", "接口获取");

	private final String code;
	private final String label;

	InputSource(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public static InputSource fromCode(String code) {
		InputSource[] values = InputSource.values();
		for (InputSource value : values) {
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
