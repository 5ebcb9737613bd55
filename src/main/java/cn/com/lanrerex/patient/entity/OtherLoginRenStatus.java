/*
 * Serializable login status holding a returnSuccess string, the patient id and the PatientInfo
 * record; toString prints all three.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class OtherLoginRenStatus implements Serializable{

	private static final long serialVersionUID = 1L;
	public String returnSuccess;
	public String patientId;
	public PatientInfo patientInfo;

	@Override
	public String toString() {
		return "OtherLoginRenStatus [ReturnSuccess=" + returnSuccess + ", HYBH="
				+ patientId + ", HYJBXX=" + patientInfo + "]";
	}

}
