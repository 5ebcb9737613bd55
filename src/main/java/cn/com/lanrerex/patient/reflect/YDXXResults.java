/*
 * Serializable reply pairing one BK_YDXX model with an ApiResult status.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.ApiResult;

import java.io.Serializable;

/** 用药信息查询 */
public class YDXXResults implements Serializable {
	private static final long serialVersionUID = -6188010800904815490L;
	public BK_YDXX YDXXModel;
	public ApiResult status;  
}
