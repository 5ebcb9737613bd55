/*
 * Serializable value object of nine public string fields, including IsSC, whose comment defines
 * three states (0, 1, 2) held as text rather than a number. toString prints every field as
 * name=value.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_ZZXX implements Serializable {
	private static final long serialVersionUID = 2218110686899331003L;
	/**
	 * BK_ZZXX 表主键
	 */
	public String ZZBH;
	/**
	 * 症状名称
	 */
	public String MC;
	/**
	 * 症状表现
	 */
	public String BY;
	/**
	 * 临床发展
	 */
	public String FZ;
	/**
	 * 症状诊断
	 */
	public String ZD;
	/**
	 * 简介
	 */
	public String JJ;
	/**
	 * 简拼
	 */
	public String JP;
	/**
	 * 全拼
	 */
	public String QP;
	/**
	 * 是否存在资源(0:未下载资源文件1:已下载资源文件2:等待下载资源文件)
	 */
	public String IsSC;

	@Override
	public String toString() {
		return "BK_ZZXX [ZZBH=" + ZZBH + ", MC=" + MC + ", BY=" + BY + ", FZ="
				+ FZ + ", ZD=" + ZD + ", JJ=" + JJ + ", JP=" + JP + ", QP="
				+ QP + ", IsSC=" + IsSC + "]";
	}

}
