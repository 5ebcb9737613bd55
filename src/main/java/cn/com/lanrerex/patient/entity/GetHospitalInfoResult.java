/*
 * Serializable reply holding a list of HospitalInfo entries, a record count kept as a string, and
 * an API status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHospitalInfoResult implements Serializable {
	private static final long serialVersionUID = -1581861311125010015L;
	public ArrayList<HospitalInfo> list;
	public String recordCount;
	public ApiResult status;

	@Override
	public String toString() {
		return "GetHospitalInfoResult [status=" + status + ", list=" + list
				+ ", RecordCount=" + recordCount + "]";
	}

}
