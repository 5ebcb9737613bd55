/*
 * Serializable reply for one doctor's details: an API status plus code, work unit, title and
 * introduction strings, and an sfgz value, all printed by toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class GetDoctorDetailInfoResult implements Serializable {
	private static final long serialVersionUID = 3114664704462202558L;
	public ApiResult status;
	public String sfgz;// SFGZ
	public String doctorCode;// YSBH
	public String workUnit;// GZDW
	public String doctorTitle;// YSTC
	public String intro;// JJ

	@Override
	public String toString() {
		return "GetDoctorDetailInfoResult [status=" + status + ", SFGZ=" + sfgz
				+ ", YSBH=" + doctorCode + ", GZDW=" + workUnit + ", YSTC="
				+ doctorTitle + ", JJ=" + intro + "]";
	}

}
