/*
 * Two binding modes, each with an int code and a label. fromCode and fromLabel scan values() in
 * order and return null when nothing matches; for example, fromCode(1) gives BOND and fromCode(2)
 * gives null.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 绑定模式
 */
public enum BindMode {

	ADD(0, "添加"), BOND(1, "绑定");

	private final int code;
	private final String label;

	BindMode(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public static BindMode fromCode(int code) {
		BindMode[] values = BindMode.values();
		for (BindMode value : values) {
			if (value.getCode() == code) {
				return value;
			}
		}

		return null;
	}

	public static BindMode fromLabel(String label) {
		BindMode[] values = BindMode.values();
		for (BindMode value : values) {
			// equals is called on the constant's label, so a null argument matches nothing and
			// returns null.
			if (value.getLabel().equals(label)) {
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
