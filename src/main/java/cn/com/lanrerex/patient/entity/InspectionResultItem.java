/*
 * Serializable check-result item with a numeric id, jcjgId and jcjgName, plus three reserve
 * strings; toString prints all six fields.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 检查结果项目实体
 */
public class InspectionResultItem implements Serializable{
	private static final long serialVersionUID = 8045373002397798467L;
	
	public long id;
	public String jcjgId;
	public String jcjgName;
	public String reserve1;
	public String reserve2;
	public String reserve3;
	
	@Override
	public String toString() {
		return "JCJG [_ID=" + id + ",JCJG_ID=" + jcjgId + ",JCJG_NAME="
				+ jcjgName +",YLZD_1="
				+ reserve1 + ",YLZD_2=" + reserve2
				+ ",YLZD_3=" + reserve3 + "]";
	}
	
}
