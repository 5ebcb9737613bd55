/*
 * Serializable hospital record whose identity rests on hospitalId and hospitalUrl alone. The
 * two-argument constructor sets just those, and hashCode and equals compare only them, so
 * instances act as keys in sets and maps whatever their name, logo, phone or archive number.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 医院信息实体类 
 */
public class HospitalInfo2 implements Serializable{
	private static final long serialVersionUID = 3292855801072050990L;
	public String hospitalName;
	public String hospitalLogo;
	public String hospitalPhone;
	public String fmadCode;
	public String archiveNo;//就诊档案号
	public String hospitalId;
	public String hospitalUrl;
	
	public HospitalInfo2(){}
	
	/**
	 * Leaves the name, logo, phone, fmadCode and archiveNo null, which is enough to build a lookup
	 * key.
	 */
	public HospitalInfo2(String hospitalId,String hospitalUrl){
		this.hospitalId=hospitalId;
		this.hospitalUrl=hospitalUrl;
	}

	@Override
	public String toString() {
		return "HospitalInfo_SF [YYBH=" + hospitalId + ", YYMC=" + hospitalName
				+ ", YYDH=" + hospitalPhone + ", YYLOGO=" + hospitalLogo
				+", DABH=" + archiveNo
				+ ", FMAD=" + fmadCode + ", YYJKDZ="
				+ hospitalUrl + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Standard 31-multiplier combination; a null field contributes 0, matching equals, where
		// two nulls count as equal.
		result = prime * result + ((hospitalId == null) ? 0 : hospitalId.hashCode());
		result = prime * result + ((hospitalUrl == null) ? 0 : hospitalUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so a subclass instance never equals a HospitalInfo2 even with the
		// same id and url.
		if (getClass() != obj.getClass())
			return false;
		HospitalInfo2 other = (HospitalInfo2) obj;
		if (hospitalId == null) {
			if (other.hospitalId != null)
				return false;
		} else if (!hospitalId.equals(other.hospitalId))
			return false;
		if (hospitalUrl == null) {
			if (other.hospitalUrl != null)
				return false;
		} else if (!hospitalUrl.equals(other.hospitalUrl))
			return false;
		return true;
	}

}
