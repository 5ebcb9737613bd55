/*
 * Serializable bean with a code string, an int count that defaults to zero and a remark string,
 * each reached only through its getter and setter.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class NamedValue implements Serializable {
	private static final long serialVersionUID = -4059079037935911271L;
	private String code;
	private int count;
	private String remark;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
