/*
 * Serializable row describing one check result: sequence number, item name, measured value, unit
 * and upper and lower reference limits, all strings kept behind getters and setters.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ReportDetailException implements Serializable {
	
	private static final long serialVersionUID = -2572188790560566184L;
	
	private String no;// 序号
	private String name;// 检查项
	private String resultValue;// 检查值
	private String unit;// 检查单位
	/**
	 * max holds the upper limit and min the lower. The getters return exactly what was set, with
	 * no parsing or swapping, so a caller comparing values must convert them itself.
	 */
	private String max;// 参考上限
	private String min;// 参考下限

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResultValue() {
		return resultValue;
	}

	public void setResultValue(String resultValue) {
		this.resultValue = resultValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	@Override
	public String toString() {
		// The resultValue field is printed under the key result_value.
		return "ReportDetailException [no=" + no + ", name=" + name + ", result_value=" + resultValue + ", unit="
				+ unit + ", max=" + max + ", min=" + min + "]";
	}

}
