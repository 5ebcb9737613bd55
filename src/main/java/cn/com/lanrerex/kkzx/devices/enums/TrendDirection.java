/*
 * Three direction markers, each with a symbol and a label. fromSymbol accepts either one, so the
 * symbol and the label of HIGH both give HIGH. A string that matches no constant, or null, returns
 * null.
 */
package cn.com.lanrerex.kkzx.devices.enums;

/**
 * 偏低、正常、偏高标识
 */
public enum TrendDirection {

	LOW("\u2193", "偏低"), NORMAL("", "正常"), HIGH("\u2191", "偏高");

	private final String symbol;
	private final String label;

	TrendDirection(String symbol, String label) {
		this.symbol = symbol;
		this.label = label;
	}

	public static TrendDirection fromSymbol(String symbol) {
		TrendDirection[] values = TrendDirection.values();
		for (TrendDirection value : values) {
			if (value.symbol.equals(symbol) || value.label.equals(symbol)) {
				return value;
			}
		}
		return null;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getLabel() {
		return label;
	}
}
