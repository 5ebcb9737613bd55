/*
 * Serializable record of one consultation review: doctor and patient codes, patient name,
 * consultation time and length, satisfaction, evaluation text and code, evaluation time and
 * evaluator, all kept as strings.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ReadReviewsInfo implements Serializable {
	private static final long serialVersionUID = -7829799307220033334L;
	/**
	 * 医生编号
	 */
	public String doctorCode;
	/**
	 * 会员编号
	 */
	public String patientCode;
	/**
	 * 会员姓名
	 */
	public String patientName;
	/**
	 * 咨询时间
	 */
	public String consultTime;
	/**
	 * 咨询时长
	 */
	public String consultDuration;
	/**
	 * 满意度
	 */
	public String satisfaction;
	/**
	 * 咨询评价
	 */
	public String evalContent;
	/**
	 * 咨询编号
	 */
	public String evalCode;
	/**
	 * 评价时间
	 */
	public String evalTime;
	/**
	 * 评价姓名
	 */
	public String evaluatorName;
	/**
	 * No constructor is declared, so the default one leaves every field null until assigned; each
	 * field prints under its column-style key.
	 */
	@Override
	public String toString() {
		return "ReadReviewsInfo [YSBH=" + doctorCode + ", HYBH="
				+ patientCode + ", HYXM=" + patientName + ", ZXSJ=" + consultTime
				+ ", ZXSC=" + consultDuration + ", MYD=" + satisfaction
				+ ", ZXPJ=" + evalContent + ", ZXBH=" + evalCode
				+ ", PJSJ=" + evalTime + ", PJXM=" + evaluatorName
				+ "]";
	}
	
}
