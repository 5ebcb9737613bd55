/*
 * Maps the Chinese risk labels to enum constants, each reporting its label as its value through
 * ValueHolder.
 */
package cn.com.lanrerex.gene.model;

import com.common.lib.data.ValueHolder;

public enum ResultsCategory implements ValueHolder{
	HighRisk("高风险"), MediumRisk("中风险"), LowRisk("低风险"), Ability("能力"), Unkown("unkown");
	private String value;

	ResultsCategory(String s) {
		value = s;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	/**
	 * Compares s with each label in turn; null or any unmatched text, e.g. "高", yields Unkown.
	 */
	public static ResultsCategory valueFromString(String s){
		return s == null ? Unkown : HighRisk.getValue().equals(s) ? HighRisk
				: MediumRisk.getValue().equals(s) ? MediumRisk : LowRisk
						.getValue().equals(s) ? LowRisk : Ability.getValue()
						.equals(s) ? Ability : Unkown;
	}
}
