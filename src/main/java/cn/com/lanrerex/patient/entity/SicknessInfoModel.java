package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * Serializable disease information record: code, name, department, symptoms, overview, causes,
 * symptom description, treatment, examination, prevention, priority, remark and a collected flag,
 * all as strings.
 */
public class SicknessInfoModel implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * 疾病编号
	 */
	public String diseaseCode;
	
	/**
	 * 疾病名称
	 */
	public String diseaseName;
	/**
	 * 科室
	 */
	public String department;
	/**
	 * 症状
	 */
	public String symptoms;
	
	/**
	 * 概述
	 */
	public String overview;
	/**
	 * 病因
	 */
	public String causes;
	
	/**
	 * 症状描述
	 */
	public String symptomDescription;
	
	/**
	 * 治疗
	 */
	public String treatment;
	
	/**
	 * 检查
	 */
	public String examination;
	
	/**
	 * 预防
	 */
	public String medication;
	
	/**
	 * 诊断紧急
	 */
	public String priority;
	
	/**
	 * 备注
	 */
	public String remark;
	
	/**
	 * 是否收藏
	 */
	public String isCollected;
	
	public SicknessInfoModel(){
		super();
	}

	@Override
	public String toString() {
		// Each field prints under a short column-style key: remark goes out as BFZ and isCollected
		// as IsSC. isCollected is text, not a boolean, so readers must test its string value.
		return "SicknessInfoModel [JBBH=" + diseaseCode + ", JBMC="
				+ diseaseName + ", KS=" + department + ", ZZ=" + symptoms
				+ ", GS=" + overview + ", BY=" + causes + ", ZZMS="
				+ symptomDescription + ", ZL=" + treatment + ", JC="
				+ examination + ", YF=" + medication + ", ZDJB=" + priority
				+ ", BFZ=" + remark + ", IsSC=" + isCollected + "]";
	}
	
	
}
