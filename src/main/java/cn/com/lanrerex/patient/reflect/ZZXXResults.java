/*
 * Serializable reply pairing one BK_ZZXX model with an ApiResult status.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.ApiResult;

import java.io.Serializable;

/**
 * 症状百科详细信息
 * */
public class ZZXXResults implements Serializable {
	private static final long serialVersionUID = -2470644947965364500L;
	public BK_ZZXX ZZXXModel;
	public ApiResult status;
}
