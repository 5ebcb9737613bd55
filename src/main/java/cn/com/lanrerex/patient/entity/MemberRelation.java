package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 成员关系实体
 */
public class MemberRelation implements Serializable {
	private static final long serialVersionUID = -7861327658722026980L;

	/**
	 * A primitive long, so a relation without an id reads as 0 rather than null.
	 */
	public long id;// _ID 本地id

	public String relationId;// GXBH 关系编号

	public String relation;// GX 关系

	public String reserve1;// YLZD_1 预留字段1

	public String reserve2;// YLZD_2 预留字段2

	public String reserve3;// YLZD_3 预留字段3

	/**
	 * Labels use the upper-case names given in the field comments.
	 */
	@Override
	public String toString() {
		return "MemberRelation [_ID=" + id + ",GXBH=" + relationId + ",GX=" + relation
				+ ",YLZD_1=" + reserve1 + ",YLZD_2=" + reserve2 + ",YLZD_3="
				+ reserve3 + "]";
	}

}
