/*
 * Generic reply holding an API status, a SicknessInfoModel payload and a data value of the type
 * parameter.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class StatusResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public SicknessInfoModel payload;
	/** 列表等其他返回内容 */
	public T data;

}
