/*
 * Serializable account reply with an API status and four string values, zh, zhye, zhzsye and
 * zsyxq, all printed by toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class GetMyAccountResult implements Serializable {
	private static final long serialVersionUID = -2973604599641740535L;
	public String zh;// ZH
	public String zhye;// ZHYE
	public String zhzsye;// ZHZSYE
	public ApiResult status;// Status
	public String zsyxq;//ZSYXQ

	@Override
	public String toString() {
		return "GetMyAccountResult [ZH=" + zh + ", ZHYE=" + zhye + ", ZHZSYE="
				+ zhzsye + ", status=" + status + ", ZSYXQ="+zsyxq+"]";
	}

}
