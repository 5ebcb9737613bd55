/*
 * Holds one disease record as public strings and links it to a disease category through
 * categoryId; toString labels each of the five fields for log output.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BaikeDiseaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 疾病编号 */
	public String diseaseId;
	/** 疾病名称 */
	public String diseaseName;
	/** 简拼 */
	public String initials;
	/** 全拼 */
	public String fullPinyin;
	/**疾病分类编号*/
	public String categoryId;
	

	@Override
	public String toString() {
		return "BK_JBXX [JBXX_BH=" + diseaseId + ", JBXX_MC=" + diseaseName
				+ ", JP=" + initials + ", QP=" + fullPinyin + ", JBFL_BH=" + categoryId
				+  "]";
	}

}
