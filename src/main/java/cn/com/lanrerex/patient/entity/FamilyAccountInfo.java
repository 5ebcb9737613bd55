package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 将家庭账号保存到本地
 * 
 */
public class FamilyAccountInfo implements Serializable {
	/**
	 * Links a member number to one family member's account, number, relationship and password.
	 */
	private static final long serialVersionUID = -3037181903565784818L;
	public String hybh;// HYBH 会员编号
	public String cyzh;// CYZH 家庭成员账号
	public String cyhybh;// CYHYBH 家庭成员会员编号
	public String cygx;// CYGX 家庭成员关系
	public String cymm;// CYMM 家庭成员密码
	
	@Override
	public String toString() {
		return "FamilyAccountInfo [HYBH=" + hybh + ", CYZH=" + cyzh
				+ ", CYHYBH=" + cyhybh + ", CYGX=" + cygx + ", CYMM=" + cymm
				+ "]";
	}

}
