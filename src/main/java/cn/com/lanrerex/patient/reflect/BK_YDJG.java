/*
 * Serializable holder for four public string fields; it defines no toString, so printing shows
 * only the class name and hash.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YDJG implements Serializable {
	private static final long serialVersionUID = 4788518031336918955L;
	/**
	 * BK_YDJG 表主键
	 */
	public String YDJGBH;
	/**
	 * 医点检查名称
	 */
	public String YDJGMC;
	/**
	 * 医点检查列表
	 */
	public String YDJGLB;
	/**
	 * 医点检查图片连接路径
	 */
	public String YDJCTPLJ;
}
