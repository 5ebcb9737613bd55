/*
 * Has the same constants, codes and labels as DeviceAvailability, but it is a separate type, so a
 * value of one cannot be passed where the other is expected.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 是否有效
 */
public enum DeviceAvailabilityFlag {

	AVAILABLE(0, "Y"), UNAVAILABLE(1, "N");

	private final int code;
	private final String label;

	DeviceAvailabilityFlag(int code, String label) {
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
