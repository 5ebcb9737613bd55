/*
 * Serializable value object of three public string fields; it has no toString override, so
 * printing it gives Object's default form.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YDInfo implements Serializable{
	private static final long serialVersionUID = 7156287663936363818L;
	/**
	 * BK_YDXX 表主键
	 */
	public String YDBH;
	/**
	 * 医点名称
	 */
	public String MC;
	/**
	 * 用于在界面中显示图片,比如药店列表中
	 */
	public String TPLJ;
}
