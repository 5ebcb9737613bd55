/*
 * Pairs a request status with a list of DAJYDInfo records; toString prints both, the list through
 * each element's toString.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 检验单返回数据
 */
public class LabReportListResults implements Serializable {

	private static final long serialVersionUID = -8185254683607318168L;

	/** 请求处理状态 */
	public ApiResult status;

	/** 检验单列表 */
	public List<DAJYDInfo> reportList;

	@Override
	public String toString() {
		return "JYDList [statusZ=" + status + ", jydList=" + reportList + "]";
	}

}
