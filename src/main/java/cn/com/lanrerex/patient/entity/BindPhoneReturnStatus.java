/*
 * Carries the outcome of binding a phone: a result string, a message, and the member's profile as
 * a nested ConsultantLoginResult.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BindPhoneReturnStatus implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 返回结果 */
	public String returnSuccess;
	/** 返回结果内容 */
	public String returnMsg;
	/** 返回会员基本信息 */
	public ConsultantLoginResult memberInfo;
	

	@Override
	public String toString() {
		// The nested profile prints through ConsultantLoginResult.toString, so the output includes
		// all of its fields.
		return "BindPhoneReturnStatus [ReturnSuccess=" + returnSuccess + ", ReturnMsg=" + returnMsg
				+ ", HYJBXX=" + memberInfo + "]";
	}

}
