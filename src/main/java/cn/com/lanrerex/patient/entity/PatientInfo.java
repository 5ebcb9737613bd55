package cn.com.lanrerex.patient.entity;

/**
 * 登录、注册返回的用户资料：会员资料之外还带用户编号和档案编号。
 */
public class PatientInfo extends ConsultantLoginResult {
	private static final long serialVersionUID = -2730185520694741209L;
	public String userId;// YHBH 用户编号
	public String patientId;// DABH 档案编号
	public String memberName;// HYXM 会员姓名
	public String score;// JF 积分
	public String remark;// BZ 备注
	/** 同 memberId */
	public String id;
	/** 同 memberId */
	public String memberCode;
	/** 同 photoUrl */
	public String headIconUrl;
}
