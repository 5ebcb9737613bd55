/*
 * Serializable reply pairing an API status with the list of WorkSchedule entries held in times.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDoctorWorkTimeResult implements Serializable {

	private static final long serialVersionUID = 6516141205486940414L;
	public ApiResult status;

	public ArrayList<WorkSchedule> times;

	@Override
	public String toString() {
		return "GetDoctorWorkTimeResult [status=" + status + ", times=" + times
				+ "]";
	}

}
