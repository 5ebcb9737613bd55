/*
 * Holds one working period as a date with start and end times, all strings, so comparing or
 * ordering times needs parsing first.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class WorkSchedule implements Serializable {

	private static final long serialVersionUID = 274223843825775143L;

	/** 工作日期 */
	public String workDate;
	/** 开始时间 */
	public String startTime;
	/** 结束时间 */
	public String endTime;

	@Override
	public String toString() {
		return "DQGZSJ [GZRQ=" + workDate + ", KSSJ=" + startTime + ", JCSJ=" + endTime + "]";
	}

}
