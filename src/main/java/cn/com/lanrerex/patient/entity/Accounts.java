/*
 * Serializable account record with two shapes. One is built from account, password, phone, email
 * and QQ values; the other from password, phone, two device values and the push registration ID
 * read from the given Context.
 */
package cn.com.lanrerex.patient.entity;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.io.Serializable;

public class Accounts implements Serializable {
	private static final long serialVersionUID = -4125457023181234786L;

	public String hyzh;// HYZH
	public String hymm;// HYMM 会员密码(32,未加密的)
	public String sjhm;// SJHM 手机号码
	public String dzyx;// DZYX 电子邮箱
	public String qqhm;// QQHM QQ号码
	public String deviceField;
	public String deviceField2;
	public String registrationId;

	public Accounts(String hyzh, String hymm, String sjhm, String dzyx,
			String qqhm) {
		this.hyzh = hyzh;
		this.hymm = hymm;
		this.sjhm = sjhm;
		this.dzyx = dzyx;
		this.qqhm = qqhm;
	}

	public Accounts(String hymm, String sjhm, String deviceField,
			String deviceField2, Context c) {
		this.hymm = hymm;
		this.sjhm = sjhm;
		this.deviceField = deviceField;
		this.deviceField2 = deviceField2;
		// The registration ID is fetched at construction, while the first constructor leaves it
		// null.
		this.registrationId = JPushInterface.getRegistrationID(c);
	}

	/**
	 * The printed form leaves out the two device fields and the registration ID.
	 */
	@Override
	public String toString() {
		return "Accounts [HYZH=" + hyzh + ", HYMM=" + hymm + ", SJHM=" + sjhm
				+ ", DZYX=" + dzyx + ", QQHM=" + qqhm + "]";
	}

}
