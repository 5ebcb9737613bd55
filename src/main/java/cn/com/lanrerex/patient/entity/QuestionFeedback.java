/*
 * Holds one feedback entry and its reply: who wrote it, when and what, then who replied, when and
 * with what, all kept as strings.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class QuestionFeedback implements Serializable {

	private static final long serialVersionUID = 5168193020070356271L;

	/** 反馈编号 */
	public String feedbackId;
	/**
	 * Kept as a string like the other ids; toString prints it second.
	 */
	public String patientArchiveId;
	/** 反馈内容 */
	public String feedbackContent;
	/** 反馈时间 */
	public String feedbackTime;
	/** 反馈人 */
	public String feedbackUser;
	/** 回复内容 */
	public String replyContent;
	/** 回复人 */
	public String replyUser;
	/** 回复时间 */
	public String replyTime;
	/** 回复标志 */
	public String replyRemark;

	@Override
	public String toString() {
		// Prints all nine fields in declaration order.
		return "XT_WTFK [FKBH=" + feedbackId + ", PTAPKBH=" + patientArchiveId
				+ ", FKNR=" + feedbackContent + ", FKSJ=" + feedbackTime
				+ ", FKR=" + feedbackUser + ", HFNR=" + replyContent + ", HFR="
				+ replyUser + ", HFSJ=" + replyTime + ", HFBZ=" + replyRemark
				+ "]";
	}
}
