/*
 * Serializable reply carrying an API status and five string settings, two of them URL strings.
 * toString labels each field with the upper-case name noted beside it.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class GetHospitalSettingResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public String sfktTjtc;//SFKTTJTC
	public String sfktJksc;// SFKTJKSC
	public String tjwjgbm;//  TJWJGBM
	public String jgTjtcUrl;// JGTJTCDZ
	public String jgYzscUrl;//JGYZSCDZ    

	@Override
	public String toString() {
		return "GetHospitalSettingResult [statusZ=" + status
				+ ", SFKTTJTC=" + sfktTjtc + ", SFKTJKSC="
				+ sfktJksc + ", TJWJGBM=" + tjwjgbm + ", JGTJTCDZ=" + jgTjtcUrl
				+ ", JGYZSCDZ=" + jgYzscUrl + "]";
	}
}
