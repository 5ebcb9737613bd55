/*
 * Serializable reply holding an API status, a list of TAccountRecord entries and a record count
 * kept as a string rather than a number.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAccountRecordResult implements Serializable {
	private static final long serialVersionUID = -5302032322714203445L;
	public ArrayList<TAccountRecord> list;
	public ApiResult status;
	public String recordCount;

	@Override
	public String toString() {
		return "GetAccountRecordResult [status=" + status + ", list=" + list
				+ ", RecordCount=" + recordCount + "]";
	}

}
