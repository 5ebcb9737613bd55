/*
 * Serializable response carrying a list of BK_JYKPMX entries, the ApiResult status and an isSc
 * flag held as a string; toString prints all three.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_JYKPMX;

import java.io.Serializable;
import java.util.List;

/**
 * 检查结果查询结果实体类
 */
public class LabExamDetailResults implements Serializable {
	
	private static final long serialVersionUID = -368279944208749808L;
	public List<BK_JYKPMX> itemList;
	public ApiResult status;
	public String isSc;
	
	@Override
	public String toString() {
		return "JYKPMXResults [jykpmxList=" + itemList
				+ ", statusZ=" + status + ", IsSC=" + isSc + "]";
	}
	
}
