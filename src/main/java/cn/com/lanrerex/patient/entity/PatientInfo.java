/*
 * Extends the member login result with user and archive identifiers, plus alias fields that hold
 * member values under other names. from() turns a plain ConsultantLoginResult into a PatientInfo
 * by copying its instance fields reflectively and then filling the aliases, so code that reads
 * either name sees the same value.
 */
package cn.com.lanrerex.patient.entity;

/**
 * 登录、注册返回的用户资料：会员资料之外还带用户编号和档案编号。
 */
public class PatientInfo extends ConsultantLoginResult {
	private static final long serialVersionUID = -2730185520694741209L;
	public String userId;// YHBH 用户编号
	public String patientId;// DABH 档案编号
	public String memberName;// HYXM 会员姓名
	/** 同 memberId */
	public String id;
	/** 同 memberId */
	public String memberCode;
	/** 同 photoUrl */
	public String headIconUrl;
	/** 登录账号（HYZH）、密码 */
	public String account;
	/** 登录名（手机号） */
	public String userName;
	public String password;
	/** 同 memberId（评价、推送列表以它认人） */
	public String userCode;
	/** 同 memberName（充值卡页面以它传会员姓名 HYXM） */
	public String token;

	/** 登录结果转为 PatientInfo（已是则原样返回），会员资料逐项复制，别名字段（会员姓名取姓名）随之填好。 */
	public static PatientInfo from(ConsultantLoginResult result) {
		// Null passes through as null, and an object that already is a PatientInfo comes back as
		// the same instance without a copy, so its alias fields keep whatever they already hold.
		if (result == null || result instanceof PatientInfo) {
			return (PatientInfo) result;
		}
		PatientInfo info = new PatientInfo();
		// getDeclaredFields lists only fields declared directly in ConsultantLoginResult, so any
		// fields it inherits are not copied; static fields are skipped so constants such as
		// serialVersionUID are left alone.
		for (java.lang.reflect.Field f : ConsultantLoginResult.class.getDeclaredFields()) {
			if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
				try {
					f.set(info, f.get(result));
				} catch (IllegalAccessException e) {
					// 公有字段，不会发生
				}
			}
		}
		// This line has to run after the copy loop because it reads the memberId just copied in;
		// for example, memberId "M1" gives id, memberCode and userCode all "M1".
		info.id = info.memberCode = info.userCode = info.memberId;
		info.headIconUrl = info.photoUrl;
		info.userName = info.phone;
		// This is a chained assignment: the copied name goes into memberName, and the same value
		// then goes into token, so the two fields end up equal.
		info.token = info.memberName = info.name;
		return info;
	}
}
