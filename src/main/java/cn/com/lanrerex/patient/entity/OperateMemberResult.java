/*
 * Serializable response to an add or edit of a family member, holding the ApiResult status and the
 * returned FamilyMember.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 增加或修改成员返回结果
 */
public class OperateMemberResult implements Serializable {
	private static final long serialVersionUID = -8983176914083681348L;

	public ApiResult status;// 返回状态

	public cn.com.lanrerex.kkzx.base.entity.FamilyMember member;// 家庭成员

	@Override
	public String toString() {
		return "OperateMemberResult [ statusZ=" + status + ",mHY_JTCY="
				+ member + " ]";
	}

}
