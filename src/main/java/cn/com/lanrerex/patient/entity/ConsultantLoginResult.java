/*
 * Holds a member's profile together with the status of the request that produced it. Every field
 * except status is a string, so birth date, registration time, balances and gift expiry all need
 * parsing by whoever reads them. Fields are public and set directly by callers.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ConsultantLoginResult implements Serializable {
	/**
	 * The fixed serialVersionUID keeps stored or transferred instances readable while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 7739602141889840966L;
	/** 请求处理状态 */
	public ApiResult status;
	/** 会员编号 */
	public String memberId;
	/** 昵称 */
	public String nickname;
	/** 姓名 */
	public String name;
	/** 性别 */
	public String gender;
	/** 出生日期 */
	public String birthDate;
	/** 手机号码 */
	public String phone;
	/** 身份证号 */
	public String idCard;
	/** 照片URL */
	public String photoUrl;
	/** 详细地址 */
	public String address;
	/** 所属地区 */
	public String region;
	/** 注册时间 */
	public String registerTime;
	/** 余额 */
	public String balance;
	/** 电子邮箱 */
	public String email;
	/** QQ号码 */
	public String qq;
	/** 赠送余额 */
	public String giftBalance;
	/** 特殊标签 */
	public String tag;
	/** 赠送余额有效期 */
	public String giftExpiry;
	public String guid;
	/** 邮编 */
	public String postcode;

	@Override
	public String toString() {
		// Concatenates all twenty fields, including phone number, ID card number and address, so
		// this text carries personal data wherever it is printed.
		return "ConsultantLoginResult [status=" + status + ", HYBH=" + memberId + ", NC=" + nickname + ", XM=" + name
				+ ", XB=" + gender + ", CSRQ=" + birthDate + ", SJHM=" + phone + ", SFZH=" + idCard + ", ZPURL="
				+ photoUrl + ", XXDZ=" + address + ", SSDQ=" + region + ", ZCSJ=" + registerTime + ", DQYE=" + balance
				+ ", DZYX=" + email + ", QQHM=" + qq + ", ZSYE=" + giftBalance + ", TSBQ=" + tag + ", ZSYXQ="
				+ giftExpiry + ", GUID=" + guid + ", YZBM=" + postcode + "]";
	}

}
