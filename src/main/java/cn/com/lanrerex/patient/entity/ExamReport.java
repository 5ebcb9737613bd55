/*
 * Carries one health-check report as plain public fields: identifiers, the advice and conclusion
 * text, the doctor and time as strings, a list of Departments, an error string and a list of sick
 * entries.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 体检报告实体类
 */
public class ExamReport implements Serializable{
	private static final long serialVersionUID = -8000279310246020967L;
	public String organId;
	public String publishId;	
	public String advice;
	public String conclusion;
	public String doctor;
	public String physicalTime;	
	public ArrayList<Departments> departments;
	public String error;
	public ArrayList<String> sicks;
	
	@Override
	public String toString() {
		// Prints every field, including both lists; a null list appears as "null".
		return "Informe [OrganId=" + organId + ", PublishId=" + publishId
				+ ", Advice=" + advice + ", Conclusion="
				+ conclusion + ", Doctor=" + doctor
				+ ", PhysicalTime=" + physicalTime + ", departments="
				+ departments + ", error=" + error
				+ ", Sicks=" + sicks
				+ "]";
	}
}
