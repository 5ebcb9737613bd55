/*
 * Holds a doctor's profile as public strings: identity, department and hospital ids with their
 * names, title, education, region, consultation statistics, balance and contact numbers. Numeric
 * values such as satisfaction, counts, fees and work days are all kept as text and must be parsed
 * before any arithmetic. The three static gender codes are the values a caller can compare gender
 * against. toString prints every field except returnValue.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class DoctorBasicInfo implements Serializable {

	private static final long serialVersionUID = 1139408256452261736L;

	/**
	 * These are String objects, so comparisons with gender should use equals rather than ==.
	 */
	public static String GENDER_MALE = "M";

	public static String GENDER_UNKNOWN = "N";

	public static String GENDER_FEMALE = "F";

	/** 医生编号 */
	public String doctorId;
	/** 医生照片 */
	public String photo;
	/** 医生姓名 */
	public String name;
	/** 医生性别 */
	public String gender;
	/** 科室编号 */
	public String deptId;
	/** 职称编号 */
	public String titleId;
	/** 文化程度编号 */
	public String educationId;
	/** 地区编号 */
	public String regionId;
	/** 出生日期 */
	public String birthDate;
	/** 参加工作年份 */
	public String workStartYear;
	/** 满意度 */
	public String satisfaction;
	/** 咨询次数 */
	public String consultCount;
	/** 咨询电话 */
	public String consultPhone;
	/** 是否标注标志 */
	public String flagStatus;
	/** 医院编号 */
	public String hospitalId;
	/** 是否通过咨询方式 */
	public String inConsultScope;
	/** 账户余额 */
	public String balance;
	/** 云通讯ID */
	public String callId;
	/** 医院名称 */
	public String hospitalName;
	/** 科室名称 */
	public String deptName;
	/** 行政区名称 */
	public String districtName;
	/** 擅长 */
	public String specialty;
	/** 全部咨询金额 */
	public String totalConsultFee;
	/**
	 * Kept as a string and printed by toString right after totalConsultFee.
	 */
	public String totalConsultCount;
	/** 工作日数 */
	public String workDays;
	/** 评价次数 */
	public String evalCount;
	/** 咨询方式 */
	public String consultMode;
	/** 免费咨询电话 */
	public String freeConsultPhone;
	/** 医生类型 */
	public String doctorType;
	/** 医生详情页返回的值（returnValue） */
	public String returnValue;

	@Override
	public String toString() {
		// Prints every field except returnValue; specialty comes before districtName here, which
		// differs from their declaration order.
		return "YSJBXX [YSBH=" + doctorId + ", YSZP=" + photo + ", XM=" + name
				+ ", XB=" + gender + ", KSBH=" + deptId + ", ZCBH=" + titleId
				+ ", WHCDBH=" + educationId + ", DQBH=" + regionId + ", CSRQ="
				+ birthDate + ", CJGZNF=" + workStartYear + ", MYD="
				+ satisfaction + ", ZXCS=" + consultCount + ", ZXDH="
				+ consultPhone + ", SFBZ=" + flagStatus + ", YYBH=" + hospitalId
				+ ", SFTGZXFW=" + inConsultScope + ", ZHYE=" + balance
				+ ", YTX=" + callId + ", YYMC=" + hospitalName + ", KSMC="
				+ deptName + ", SC=" + specialty + ", XZQMC=" + districtName
				+ ", QBZXJE=" + totalConsultFee + ", QBZXBKSC="
				+ totalConsultCount + ", GZRS=" + workDays + ", PJCS="
				+ evalCount + ", ZXFWFS=" + consultMode + ", MFZXDH="
				+ freeConsultPhone + ", YSLX=" + doctorType + "]";
	}

}
