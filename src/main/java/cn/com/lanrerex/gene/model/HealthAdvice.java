package cn.com.lanrerex.gene.model;

import java.io.Serializable;

/**
 * 健康建议：一条建议及其说明。随 Sickness 经 Intent 传递，因此可序列化。
 */
public class HealthAdvice implements Serializable {

	private static final long serialVersionUID = 1L;

	// 建议
	private String Advice;
	// 说明
	private String Description;

	public String getAdvice() {
		return Advice;
	}

	public void setAdvice(String advice) {
		Advice = advice;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * ReportDatabase stores this text under "description" and reads it back with setDescription.
	 */
	@Override
	public String toString() {
		return Description;
	}
}
