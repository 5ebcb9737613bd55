/*
 * Describes one consultation: the member, the doctor with name, title and photo, the date, start
 * and end times, duration, fee and a recording link. Times, duration and fee are all strings, so
 * arithmetic on them needs parsing first.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ConsultativeRecord implements Serializable {
	private static final long serialVersionUID = 7084246410614621250L;
	/** 咨询编号 */
	public String id;
	/** 会员编号 */
	public String memberId;
	public String orgId;
	/** 咨询医生编号 */
	public String doctorId;
	/** 咨询医生姓名 */
	public String doctorName;
	/** 咨询医生职称 */
	public String doctorTitle;
	/** 咨询医生照片 */
	public String doctorPhoto;
	/** 咨询日期 */
	public String consultDate;
	/** 咨询开始时间 */
	public String startTime;
	/** 咨询结束时间 */
	public String endTime;
	/** 实际咨询时长 */
	public String duration;
	/** 实际咨询费用 */
	public String fee;
	/** 录音文件URL */
	public String fileUrl;

	@Override
	public String toString() {
		// Prints all thirteen fields in declaration order.
		return "ConsultativeRecord [ZXBH=" + id + ", HYBH=" + memberId + ", ZXJG=" + orgId + ", ZXYSBH=" + doctorId
				+ ", ZXYSXM=" + doctorName + ", ZXYSZC=" + doctorTitle + ", ZXYSZP=" + doctorPhoto + ", ZXRQ="
				+ consultDate + ", ZXKSSJ=" + startTime + ", ZXJCSJ=" + endTime + ", SJZXSC=" + duration + ", SJZXFY="
				+ fee + ", LYWJURL=" + fileUrl + "]";
	}

}
