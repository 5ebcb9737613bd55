/*
 * Two display modes, LIST coded 0 and CHART coded 1, each with a label; there is no lookup from a
 * code.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 显示模式
 */
public enum DisplayMode {

	LIST(0, "列表"), CHART(1, "图表");

	private final int code;
	private final String label;

	DisplayMode(int code, String label) {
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
