/*
 * Pairs a request status with a list of BK_YPJG records.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_YPJG;

import java.io.Serializable;
import java.util.List;

public class DrugOrgResults implements Serializable {

	private static final long serialVersionUID = -4604234817117952471L;
	/** 状态 */
	public ApiResult status;
	/**
	 * Null until assigned; toString prints the list through each element's own toString.
	 */
	public List<BK_YPJG> drugOrgList;

	@Override
	public String toString() {
		return "YPJGResults [statusZ=" + status + ", ypjgList=" + drugOrgList
				+ "]";
	}

}
