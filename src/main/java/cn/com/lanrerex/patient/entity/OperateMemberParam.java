/*
 * Serializable request for adding or editing a family member: the FamilyMember data and an
 * OperationType giving which operation applies.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.OperationType;

import java.io.Serializable;

/**
 * 增加或修改成员参数
 */

public class OperateMemberParam implements Serializable {
	private static final long serialVersionUID = -7472798579870174448L;

	public cn.com.lanrerex.kkzx.base.entity.FamilyMember member;// 家庭成员

	public OperationType type;

	@Override
	public String toString() {
		return "OperateMemberPram [ mHY_JTCY=" + member
				+ ",type=" + type + " ]";
	}

}
