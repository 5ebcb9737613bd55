/*
 * Serializable entry for one examination report in a list. It holds the hospital's code, name,
 * phone, logo and health address, and the report's code, type and charge. It also holds the
 * examination date, count, unit and inspector, the person's name, gender and age, and the query
 * password, URL, issue address, upload time and archive code. Every value is kept as a string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class RepInfo implements Serializable{
	private static final long serialVersionUID = 7976521531742966802L;
	/**
	 * 医院编号
	 */
	public String hospitalCode;
	/**
	 * 报告编号
	 */
	public String reportCode;
	/**
	 * 体检医院
	 */
	public String hospitalName;
	/**
	 * 体检日期
	 */
	public String checkDate;
	/**
	 * 体检总数
	 */
	public String checkCount;
	/**
	 * 检查医生
	 */
	public String inspector;//JCYS
	/**
	 * 查询密码
	 */
	public String queryPassword;
	/**
	 * 网页URL地址
	 */
	public String url;
	/**
	 * 体检单位
	 */
	public String checkUnit;
	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 性别
	 */
	public String gender;
	/**
	 * 年龄
	 */
	public String age;
	/**
	 * 医院电话
	 */
	public String hospitalPhone;
	/**
	 * 医院LOGO
	 */
	public String hospitalLogo;
	/**
	 * 发卡地点
	 */
	public String issueAddress;
	/**
	 * 上传时间
	 */
	public String uploadTime;
	/**
	 * 医院健康地址
	 */
	public String hospitalHealthAddress;
	/**
	 * 档案编号
	 */
	public String archiveCode;
	/**
	 * 报告账户
	 */
	public String reportCharge;
	/**
	 * 报告类型
	 */
	public String reportType;
	/**
	 * checkCount and age are strings too, so any arithmetic on them needs parsing first.
	 */
	public RepInfo() {
		super();
	}
	@Override
	public String toString() {
		return "RepInfo [YYBH=" + hospitalCode + ", BGBH="
				+ reportCode + ", YYMC=" + hospitalName + ", TJRQ="
				+ checkDate + ", TJZS=" + checkCount + ", JCYS=" + inspector
				+ ", CXMM=" + queryPassword + ", URL=" + url + ", TJDW="
				+ checkUnit + ", XM=" + name + ", XB=" + gender + ", NL=" + age
				+ ", YYDH=" + hospitalPhone + ", YYLOGO=" + hospitalLogo
				+ ", FMAD=" + issueAddress + ", SCSJ=" + uploadTime + ", YYJKDZ="
				+ hospitalHealthAddress + ", DABH=" + archiveCode + ", BGZSF="
				+ reportCharge + ", BGLX=" + reportType + "]";
	}
	
	

}
