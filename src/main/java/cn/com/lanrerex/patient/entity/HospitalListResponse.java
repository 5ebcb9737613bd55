/*
 * Holds the call status and the hospitals returned. The list starts empty rather than null, so
 * callers can loop over it without a null check unless it is replaced.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 按地区（邮编）查医院的结果：status 的 code 为 0 表示成功。 */
public class HospitalListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<Hospital> hospitals = new ArrayList<Hospital>();

	@Override
	public String toString() {
		return "HospitalListResponse [status=" + status + ", hospitals=" + hospitals + "]";
	}
}
