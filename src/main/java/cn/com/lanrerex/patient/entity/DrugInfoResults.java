/*
 * Pairs a request status with a list of BK_YPXXInfo records; it has no toString of its own, so it
 * prints in the default Object form.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_YPXXInfo;

import java.io.Serializable;
import java.util.List;

public class DrugInfoResults implements Serializable {

	private static final long serialVersionUID = -2166713438129534261L;
	/** 状态 */
	public ApiResult status;
	/** 药品信息列表 */
	public List<BK_YPXXInfo> drugInfoList;


}
