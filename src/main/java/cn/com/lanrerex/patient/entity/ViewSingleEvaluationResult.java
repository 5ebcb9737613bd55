/*
 * Serializable result for a single consultation: consultation and member codes, the result, the
 * doctor's code, name and title, and the date with start and end times. It also holds the actual
 * duration and fee, a record URL, the evaluation comment and score, the evaluation time and an
 * ApiResult status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ViewSingleEvaluationResult implements Serializable{

	private static final long serialVersionUID = -8884784235401120930L;
	/**
	 * 咨询编号
	 */
	public String evalCode;
	/**
	 * 会员编号
	 */
	public String memberCode;
	/**
	 * 咨询结果
	 */
	public String evalResult;
	/**
	 * 咨询医生编号
	 */
	public String doctorCode;
	/**
	 * 咨询医生姓名
	 */
	public String doctorName;
	/**
	 * 咨询医生职称
	 */
	public String doctorTitle;
	/**
	 * 咨询日期
	 */
	public String evalDate;
	/**
	 * 咨询开始时间
	 */
	public String startTime;
	/**
	 * 咨询结束时间
	 */
	public String endTime;
	/**
	 * 实际咨询时长
	 */
	public String realDuration;
	/**
	 * 实际咨询费用
	 */
	public String realFee;
	
	/**
	 * recordUrl and evalTime have no doc comment; toString prints them as LYWJURL and PJSJ.
	 */
	public String recordUrl;
	/**
	 * 咨询评价
	 */
	public String evalComment;
	/**
	 * 咨询评分
	 */
	public String score;
	
	public String evalTime;
	
	public ApiResult status;

	public ViewSingleEvaluationResult() {
		super();
	}

	@Override
	public String toString() {
		// realDuration, realFee and score are strings, so any numeric use needs parsing.
		return "ViewSingleEvaluationResult [ZXBH=" + evalCode + ", HYBH="
				+ memberCode + ", ZXJG=" + evalResult + ", ZXYSBH="
				+ doctorCode + ", ZXYSXM=" + doctorName + ", ZXYSZC="
				+ doctorTitle + ", ZXRQ=" + evalDate + ", ZXKSSJ=" + startTime
				+ ", ZXJCSJ=" + endTime + ", SJZXSC=" + realDuration
				+ ", SJZXFY=" + realFee + ", LYWJURL=" + recordUrl + ", ZXPJ="
				+ evalComment + ", ZXPF=" + score + ", PJSJ=" + evalTime
				+ ", status=" + status + "]";
	}
	
	
}
