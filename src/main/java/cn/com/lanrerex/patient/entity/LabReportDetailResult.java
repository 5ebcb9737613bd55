/*
 * Carries a lab report's base record, its list of detail lines and the request status as one
 * response.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DAJYDBase;
import cn.com.lanrerex.patient.reflect.DAJYDDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 检验单详情返回数据
 */
public class LabReportDetailResult implements Serializable {

	private static final long serialVersionUID = -198994570437967750L;

	/** 请求结果状态信息 */
	public ApiResult status;

	/** 检验单基本信息 */
	public DAJYDBase base;

	/** 检验单详细信息列表 */
	public List<DAJYDDetail> detailList;

	@Override
	public String toString() {
		// Omits status, so the printed form shows only the base record and the detail list.
		return "DAJYDDetailResult [jydBase=" + base
				+ ", listJYDDetail=" + detailList + "]";
	}

}
