/*
 * Serializable payable product with a code, name, description and an amount held as a string;
 * toString prints all four.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 支付物品实体类
 */
public class Product implements Serializable {
	private static final long serialVersionUID = -484543646142833832L;

	public String code;
	public String name;
	public String description;
	public String amount;

	@Override
	public String toString() {
		return "Product [BH=" + code + ", JE=" + amount
				+ ", SM=" + description + ", MC=" + name + "]";
	}
}
