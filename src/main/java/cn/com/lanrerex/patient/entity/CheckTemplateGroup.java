/*
 * Serializable group that pairs a group name with a list of TJ_TJBG_LR_PZ entries; it declares no
 * constructor or toString of its own.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckTemplateGroup implements Serializable {
	
	private static final long serialVersionUID = 4696657111986080717L;
	/**
	 * 分组名称
	 */
	public  String  groupName;
	
	/**
	 * TJ_TJBG_LR_PZ  体检报告录入模型图谱
	 */
	public  ArrayList<TJ_TJBG_LR_PZ> pzList;

}
