/*
 * Serializable value object of six public string fields with no constructor or validation, so any
 * field may stay null. toString prints every field as a name=value pair.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * 指标详情值对象
 */
public class AnalysisModel implements Serializable {
	private static final long serialVersionUID = 2649172886112520001L;

	public String XMBH;
	
	public String XMMC;
	
	public String JGZ;
	
	public String CKFW;
	
	public String JLDW;
	
	public String JCRQ;

	@Override
	public String toString() {
		return "AnalysisModel [XMBH=" + XMBH + ", XMMC=" + XMMC + ", JGZ="
				+ JGZ + ", CKFW=" + CKFW + ", JLDW=" + JLDW + ", JCRQ=" + JCRQ
				+ "]";
	}
}
