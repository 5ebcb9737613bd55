/*
 * Plain serializable holder of a member's ids, name, avatar and token. toMemberInfo gives each
 * group of duplicate fields the same value: userId and hybh, memberId and cybh, memberRelationId
 * and bdajId, and the name and avatar trios.
 */
package cn.com.lanrerex.kkzx.base.entity;

import java.io.Serializable;

/**
 * 成员的个人数据(设备、自测模块使用), 由 FamilyMember.toMemberInfo() 生成
 */
public class MemberInfo implements Serializable {
	private static final long serialVersionUID = 4712040353720474218L;

	// 会员编号(HYBH)
	public String userId;
	public String hybh;
	// 成员编号(CYBH)
	public String memberId;
	public String cybh;
	// 关系编号
	public String memberRelationId;
	public String name;
	public String xm;
	public String userName;
	public String avatar;
	public String avatarUrl;
	public String userPhoto;
	// 设备绑定时的成员关系(CYGX), 与 memberRelationId 相同
	public String bdajId;
	/**
	 * Taken from FamilyMember.encryptPwd.
	 */
	public String token;

	@Override
	public String toString() {
		return "MemberInfo [userId=" + userId + ", memberId=" + memberId + ", memberRelationId="
				+ memberRelationId + ", name=" + name + ", avatar=" + avatar + "]";
	}
}
