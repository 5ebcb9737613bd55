/*
 * Serializable hospital record with number, region, name, level number, category number, address,
 * report lookup URL, phone and cover URL, all kept as strings.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class HospitalInfo implements Serializable {

	private static final long serialVersionUID = 6044546475815120436L;

	public String yybh;// YYBH，医院编号
	public String ssdq;// SSDQ，所属地区
	public String yymc;// YYMC，医院名称
	public String yyjbbh;// YYJBBH，医院级别编号
	public String yylbbh;// YYLBBH，医院类别编号
	public String yydz;// YYDZ，医院地址
	public String bgcxwz;// BGCXWZ，报告查询网址
	public String yydh;// YYDH，医院电话
	public String fmad;// FMAD，封面URL

	public HospitalInfo() {
		super();
	}

	/**
	 * Fills only the number and name and leaves the other fields null. The no-argument constructor
	 * leaves every field null.
	 */
	public HospitalInfo(String yybh, String yymc) {
		super();
		this.yybh = yybh;
		this.yymc = yymc;
	}

	@Override
	public String toString() {
		return "HospitalInfo [YYBH=" + yybh + ", SSDQ=" + ssdq + ", YYMC="
				+ yymc + ", YYJBBH=" + yyjbbh + ", YYLBBH=" + yylbbh + ", YYDZ="
				+ yydz + ", BGCXWZ=" + bgcxwz + ", YYDH=" + yydh + ", FMAD="
				+ fmad + "]";
	}

}
