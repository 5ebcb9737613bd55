/*
 * Two availability states coded 0 and 1, with the labels Y and N. There is no lookup method, so
 * callers convert only through getCode or getLabel.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 是否有效
 */
public enum DeviceAvailability {

	AVAILABLE(0, "Y"), UNAVAILABLE(1, "N");

	private final int code;
	private final String label;

	DeviceAvailability(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public int getCode() {
		return code;
	}
	public String getLabel() {
		return label;
	}

}
