/*
 * Serializable value object of two public string fields; toString prints both as name=value pairs
 * inside brackets.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * 指标item值对象
 */
public class AnalysisItem implements Serializable {
	private static final long serialVersionUID = 6039306105738840250L;

	public String XMBH;
	
	public String XMMC;

	public String toString() {
		return "AnalysisItem [XMBH=" + XMBH + ", XMMC=" + XMMC + "]";
	}
}
