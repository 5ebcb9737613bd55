/*
 * Pairs a request status with a list of DABLInfo records; toString prints the list first, then the
 * status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DABLInfo;

import java.io.Serializable;
import java.util.List;

public class MedicalRecordListResults implements Serializable {
	private static final long serialVersionUID = -6105984753614442803L;
	/** 病历信息列表 */
	public List<DABLInfo> dablinfoList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "DABLInfoResults [dablinfoList=" + dablinfoList + ", statusZ=" + status + "]";
	}

}
