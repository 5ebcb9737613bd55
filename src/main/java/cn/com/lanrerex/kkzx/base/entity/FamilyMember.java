/*
 * Carries one family member, with many alias fields for the same data. toMemberInfo and getId pick
 * the first non-empty alias in a fixed order. fillAliases writes the chosen values back so that
 * the aliases agree. equals and hashCode are both built on toMemberInfo, so two objects that store
 * the same member under different field names compare equal.
 */
package cn.com.lanrerex.kkzx.base.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 家庭成员(HY_JTCY)
 * 各版本的调用方用不同的字段名读写同一项数据, 这里保留调用方使用的全部字段;
 * toMemberInfo() 在同义字段中取第一个有值的.
 */
public class FamilyMember implements Serializable {
	private static final long serialVersionUID = -2964133712806321542L;

	// 本地数据库行号(_ID)
	public int rowId;
	// 成员标识
	public String id;
	public String hyId;
	// 会员编号(HYBH)
	public String memberId;
	public String memberCode;
	public String hybh;
	public String code;
	public String userId;
	public String userCode;
	// 成员编号、序号(CYBH/CYXH)
	public String personCode;
	public String memberNo;
	public String personSerial;
	// 姓名、昵称
	public String name;
	public String personName;
	public String nickname;
	public String ownerName;
	public String houseHoldName;
	// 关系(GX/GXBH)
	public String relation;
	public String relationName;
	public String relationCode;
	public String relationId;
	// 性别、出生日期
	public String gender;
	public String sex;
	public String houseHoldGender;
	public String birthday;
	public String birthDate;
	// 头像
	public String avatarUrl;
	public String avatar;
	public String photoUrl;
	public String photo;
	// 档案
	public String patientId;
	public String recordKey;
	public String familyId;
	public String familyCode;
	public String folderId;
	public String examineNo;
	public String patientSection;
	public String institution;
	public int reportCount;
	// 其它资料
	public String idCard;
	public String phone;
	public String remark;
	public String encryptPwd;
	// 标记: defaultFlag/selfFlag/flag 为"0"表示本人
	public String defaultFlag;
	public String selfFlag;
	public String flag;
	public String status;
	public String state;
	public String syncFlag;
	public String date;
	public String dateKey;
	// 预留字段(YLZD_1..3)
	public String customField1;
	public String customField2;
	public String customField3;

	/**
	 * Example: with id empty and personCode "C02" it returns "C02"; when all three are empty it
	 * returns "".
	 */
	public String getId() {
		return first(id, personCode, hyId);
	}

	/**
	 * 转换为设备、自测模块使用的成员信息
	 */
	public MemberInfo toMemberInfo() {
		MemberInfo info = new MemberInfo();
		// Example: with memberId empty and memberCode "H100", both userId and hybh become "H100".
		info.userId = first(memberId, memberCode, hybh, userId);
		info.hybh = info.userId;
		info.memberId = getId();
		info.cybh = info.memberId;
		info.name = first(name, personName, nickname);
		info.xm = info.name;
		info.userName = info.name;
		info.memberRelationId = first(relationCode, relationId);
		info.avatarUrl = first(avatarUrl, photoUrl, avatar, photo);
		info.avatar = info.avatarUrl;
		info.userPhoto = info.avatarUrl;
		info.bdajId = info.memberRelationId; // the devices send it as the member relation (CYGX)
		// token is copied as it is and may be null, unlike the other fields set here, which are
		// never null.
		info.token = encryptPwd;
		return info;
	}

	/**
	 * 同义字段中空的填上第一个有值的(服务器和本地数据库各只给其中一个名字):
	 * 会员编号、成员编号、姓名、关系编号、性别、生日、头像.
	 */
	public void fillAliases() {
		// The chained assignment gives all six fields the first non-empty value and overwrites
		// others that differ; e.g. memberId "A" and userId "B" both end up "A".
		memberId = memberCode = hybh = userId = userCode = code = first(memberId, memberCode, hybh, userId, userCode, code);
		// Each of the next four fields keeps its own non-empty value; only an empty one takes the
		// first value among personCode, hyId, memberNo, familyId and familyCode.
		String member = first(personCode, hyId, memberNo, familyId, familyCode);
		hyId = first(hyId, member);
		memberNo = first(memberNo, member);
		familyId = first(familyId, member);
		familyCode = first(familyCode, member);
		name = personName = nickname = first(name, personName, nickname);
		relationCode = relationId = first(relationCode, relationId);
		gender = sex = first(gender, sex);
		birthday = birthDate = first(birthday, birthDate);
		// Only avatarUrl is filled; photoUrl, avatar and photo are left unchanged.
		avatarUrl = first(avatarUrl, photoUrl, avatar, photo);
	}

	public MemberInfo getMemberInfo() {
		return toMemberInfo();
	}

	/**
	 * Returns "" when every value is null or empty, so callers can safely call equals on the
	 * result.
	 */
	private static String first(String... values) {
		for (String value : values) {
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return "";
	}

	/**
	 * 同一会员的同一成员视为相等(经 Intent 传递后仍能在成员列表中找到)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FamilyMember)) {
			return false;
		}
		// Compares the resolved values, so memberId "H1" on one side equals memberCode "H1" on the
		// other when that side's memberId is empty.
		MemberInfo a = toMemberInfo();
		MemberInfo b = ((FamilyMember) o).toMemberInfo();
		return a.userId.equals(b.userId) && a.memberId.equals(b.memberId)
				&& a.memberRelationId.equals(b.memberRelationId);
	}

	@Override
	public int hashCode() {
		MemberInfo info = toMemberInfo();
		// Joins the same three values that equals compares, so equal members get equal hash codes.
		return (info.userId + "|" + info.memberId + "|" + info.memberRelationId).hashCode();
	}

	@Override
	public String toString() {
		return "FamilyMember [memberId=" + memberId + ", id=" + getId() + ", name=" + name
				+ ", relation=" + relation + ", relationCode=" + relationCode + ", gender=" + gender
				+ ", birthday=" + birthday + ", patientId=" + patientId + "]";
	}
}
