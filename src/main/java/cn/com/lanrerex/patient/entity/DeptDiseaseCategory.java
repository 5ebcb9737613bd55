/*
 * Holds one disease category with a display order kept as a string; sorting by that text would put
 * "10" before "2".
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class DeptDiseaseCategory implements Serializable {

	private static final long serialVersionUID = 5735609609189120569L;

	/** 疾病分类编号 */
	public String categoryId;
	/** 疾病分类名称 */
	public String categoryName;
	/** 显示顺序号 */
	public String sortOrder;

	@Override
	public String toString() {
		return "YS_KSJBFL [JBFLBH=" + categoryId + ", JBFLMC=" + categoryName
				+ ", XSSXH=" + sortOrder + "]";
	}
}
