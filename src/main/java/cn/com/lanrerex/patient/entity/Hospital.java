/*
 * Serializable hospital record, built directly or copied from a HospitalInfo by from.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/** 按地区（邮编）列出的医院：编号、名称、地区编号、地址、电话。 */
public class Hospital implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String zipCode;
	public String address;
	public String phone;

	public Hospital() {
	}

	public Hospital(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Maps yybh to id, yymc to name, ssdq to zipCode, yydz to address and yydh to phone. A null
	 * info throws a NullPointerException.
	 */
	public static Hospital from(HospitalInfo info) {
		Hospital hospital = new Hospital(info.yybh, info.yymc);
		hospital.zipCode = info.ssdq;
		hospital.address = info.yydz;
		hospital.phone = info.yydh;
		return hospital;
	}

	@Override
	public String toString() {
		// Leaves out address and phone.
		return "Hospital [id=" + id + ", name=" + name + ", zipCode=" + zipCode + "]";
	}
}
