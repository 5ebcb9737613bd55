/*
 * Serializable disease entry with name, code, body part, type, a list of ItemDescription diagnoses
 * and an error message, all public and null until set.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Sick implements Serializable {
	private static final long serialVersionUID = 1352067074952442483L;
	
	/**
	 * 疾病名称
	 */
	public String diseaseName;
	
	/**
	 * 疾病编码
	 */
	public String diseaseCode;
	
	public String bodyPart;		//HBBW
	
	public String diseaseType;	//JBNRLX
    
	/**
	 * Declared as ArrayList rather than List, so any code that assigns it must supply that
	 * concrete type.
	 */
	public ArrayList<ItemDescription> diseaseDiagnoses;
	
	public String errorMessage;

	public Sick() {
		super();
	}

	@Override
	public String toString() {
		return "Sick [JBMC=" + diseaseName + ", JBBM=" + diseaseCode
				+ ", HBBW=" + bodyPart + ", JBNRLX=" + diseaseType + ", jbjds="
				+ diseaseDiagnoses + ", error=" + errorMessage +"]";
	}
	

}
