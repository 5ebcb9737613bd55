/*
 * Pairs a request status with a single YPXXDetail record; toString prints both through their own
 * toString methods.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YPXXDetail;

import java.io.Serializable;

public class DrugDetailResult implements Serializable {

	private static final long serialVersionUID = -3983188094886982437L;
	/** 状态 */
	public ApiResult status;
	/** 药品信息详细信息 */
	public YPXXDetail drugDetail;
	@Override
	public String toString() {
		return "YPXXDetailResult [statusZ=" + status + ", ypxx="
				+ drugDetail + "]";
	}

}
