/*
 * Serializable response pairing an ApiResult status with the list of FamilyMember records it
 * returned; toString prints both.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 成员列表返回结果
 */

public class GetMemberListResult implements Serializable {
	private static final long serialVersionUID = 5856966808636189952L;

	public ApiResult status;// 返回状态
	
	public List<cn.com.lanrerex.kkzx.base.entity.FamilyMember> members;// 家庭成员信息

	@Override
	public String toString() {
		return "GetMemberListResult [ statusZ=" + status + ",mListHY_JTCY="
				+ members + " ]";
	}

}
