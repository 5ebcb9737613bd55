/*
 * Plain holder of three strings: code, name and remark.
 */
package cn.com.lanrerex.patient.entity;

/**
 * 字符串三元组
 */
public class StringTriple {
	public String code;
	public String name;
	public String remark;
}
