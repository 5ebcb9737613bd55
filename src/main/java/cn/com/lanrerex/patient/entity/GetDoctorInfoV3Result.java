/*
 * Serializable page of DoctorBasicInfo entries with a string record count and an API status;
 * toString prints only the status and the count, not the list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDoctorInfoV3Result implements Serializable {
	private static final long serialVersionUID = 1275454128831177867L;
	public ArrayList<DoctorBasicInfo> doctorList;
	public String recordCount;
	public ApiResult status;

	@Override
	public String toString() {
		return "GetDoctorInfo_V3Result [status=" + status + ", recordCount="
				+ recordCount + "]";
	}

}
