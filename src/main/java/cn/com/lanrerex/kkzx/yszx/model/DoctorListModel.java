/*
 * Carries one record of string fields, set and read through paired accessors, and is Serializable
 * so an instance can be passed whole, for example in a Bundle or over an object stream. Every
 * field is a String with no conversion or validation, so parsing numbers, dates or flags is left
 * to whoever reads them. There is no toString override, so printing an instance shows only the
 * class name and hash code, unlike DoctorDetailInfoModel.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * Description: 服务器返回的医生信息的model,用于保存服务器返回的有关医生的信息
 */
public class DoctorListModel implements Serializable {
/*
 * “YSBH”:”医生编号”，
“YYBH”:”医院编号”，
“XM”:”医生姓名”，
“XB”:”医生性别”，
“CSRQ”:”出生日期”，
“SFZH”:”身份证号”，
“ZCBH”：”注册编号”，
“CJGZNF”：”从教工作年份”，
“ZPURL”:”头像网址”，
“XXDZ”：”详细地址”，
“SSDQ”:”所属地区”，
“WHCD”：”文化程度”，
“KSBH”：”科室编号”，
“SFBZ”：”是否标准”，
“ZSY”：”注释语”，
“YTX”：”远通讯”，
“ZHYE”：”账户余额”，
“ZSJE”：”赠送金额”，
“SFTGZXFW”：”是否通过咨询服务”，
“ZCSJ”：”注册时间”，
“ZHSHZT”：”账户审核状态”，
“ZHSHR”：”账户审核人”，
“ZHSHSJ”：”账户审核时间”，
“ZHXGSJ”：”账户修改时间”，
“ZXCS”：”咨询次数”，
“MYD”：”咨询满意度”，
“ZXYLB”：”咨询意向列表”
 */
	
	private static final long serialVersionUID = 8415611631323944511L;
	/**
	 * These first fields appear in the same order as the keys listed in the block comment above;
	 * the fields from ZCMC onward are not covered by that list.
	 */
	private String YSBH;
	private String YYBH;
	private String XM;
	private String XB;
	private String CSRQ;
	private String SFZH;
	private String ZCBH;
	private String CJGZNF;
	private String ZPURL;
	private String XXDZ;
	private String SSDQ;
	private String WHCD;
	private String KSBH;
	private String SFBZ;
	private String ZSY;
	private String YTX;
	private String ZHYE;
	private String ZSJE;
	private String SFTGZXFW;
	private String ZCSJ;
	private String ZHSHZT;
	private String ZHSHR;
	private String ZHSHSJ;
	private String ZHXGSJ;
	private String ZXCS;
	private String MYD;
	private String ZXYLB;
	private String ZCMC ;
	private String YYMC ;
	private String YSTC ;
	private String JJ ;
	private String DHZXCS ;
	private String TJSL ;
	private String FHYZXFS ;//付费后咨询方式
	private String YSLX ;//是否是教授[1教授/0非教授]
	private String CSJF ;
	private String SFTGTWZXFW ;//是否开通图文咨询服务[1是/0否]
	private String TWZXSFBZ ;//图文咨询费用是否免费
	private String TWZXCS ;
	
	private String KSMC ;//科室名称
	
	/**
	 * Each setter stores its argument as given and each getter returns it unchanged; a field never
	 * set stays null.
	 */
	public void setYSBH(String ySBH) {
		YSBH = ySBH;
	}
	public String getYSBH() {
		return YSBH;
	}
	public void setYYBH(String yYBH) {
		YYBH = yYBH;
	}
	
	public String getYYBH() {
		return YYBH;
	}
	/**
	 * ZXYLB is held as a single String, so whatever structure its value has must be split or
	 * parsed by the caller.
	 */
	public void setZXYLB(String zXYLB) {
		ZXYLB = zXYLB;
	}
	public String getZXYLB() {
		return ZXYLB;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getXM() {
		return XM;
	}
	public void setXB(String xB) {
		XB = xB;
	}
	public String getXB() {
		return XB;
	}
	public void setCSRQ(String cSRQ) {
		CSRQ = cSRQ;
	}
	public String getCSRQ() {
		return CSRQ;
	}
	public void setSFZH(String sFZH) {
		SFZH = sFZH;
	}
	public String getSFZH() {
		return SFZH;
	}
	public void setZCBH(String zCBH) {
		ZCBH = zCBH;
	}
	public String getZCBH() {
		return ZCBH;
	}
	public void setCJGZNF(String cJGZNF) {
		CJGZNF = cJGZNF;
	}
	public String getCJGZNF() {
		return CJGZNF;
	}
	public void setZPURL(String zPURL) {
		ZPURL = zPURL;
	}
	public String getZPURL() {
		return ZPURL;
	}
	public void setXXDZ(String xXDZ) {
		XXDZ = xXDZ;
	}
	public String getXXDZ() {
		return XXDZ;
	}
	public void setSSDQ(String sSDQ) {
		SSDQ = sSDQ;
	}
	public String getSSDQ() {
		return SSDQ;
	}
	public void setWHCD(String wHCD) {
		WHCD = wHCD;
	}
	public String getWHCD() {
		return WHCD;
	}
	public void setKSBH(String kSBH) {
		KSBH = kSBH;
	}
	public String getKSBH() {
		return KSBH;
	}
	public void setSFBZ(String sFBZ) {
		SFBZ = sFBZ;
	}
	public String getSFBZ() {
		return SFBZ;
	}
	public void setZSY(String zSY) {
		ZSY = zSY;
	}
	public String getZSY() {
		return ZSY;
	}
	public void setYTX(String yTX) {
		YTX = yTX;
	}
	public String getYTX() {
		return YTX;
	}
	public void setZHYE(String zHYE) {
		ZHYE = zHYE;
	}
	public String getZHYE() {
		return ZHYE;
	}
	public void setZSJE(String zSJE) {
		ZSJE = zSJE;
	}
	public String getZSJE() {
		return ZSJE;
	}
	public void setSFTGZXFW(String sFTGZXFW) {
		SFTGZXFW = sFTGZXFW;
	}
	public String getSFTGZXFW() {
		return SFTGZXFW;
	}
	public void setZCSJ(String zCSJ) {
		ZCSJ = zCSJ;
	}
	public String getZCSJ() {
		return ZCSJ;
	}
	public void setZHSHZT(String zHSHZT) {
		ZHSHZT = zHSHZT;
	}
	public String getZHSHZT() {
		return ZHSHZT;
	}
	public void setZHSHR(String zHSHR) {
		ZHSHR = zHSHR;
	}
	public String getZHSHR() {
		return ZHSHR;
	}
	public void setZHSHSJ(String zHSHSJ) {
		ZHSHSJ = zHSHSJ;
	}
	public String getZHSHSJ() {
		return ZHSHSJ;
	}
	public void setZHXGSJ(String zHXGSJ) {
		ZHXGSJ = zHXGSJ;
	}
	public String getZHXGSJ() {
		return ZHXGSJ;
	}
	public void setZXCS(String zXCS) {
		ZXCS = zXCS;
	}
	public String getZXCS() {
		return ZXCS;
	}
	public void setMYD(String mYD) {
		MYD = mYD;
	}
	public String getMYD() {
		return MYD;
	}
	
	/**
	 * The accessors from here down belong to the fields outside the key list in the block comment,
	 * so that list is not a complete description of what this class carries.
	 */
	public void setZCMC(String zCMC) {
		ZCMC = zCMC;
	}
	public String getZCMC() {
		return ZCMC;
	}
	public void setYYMC(String yYMC) {
		YYMC = yYMC;
	}
	public String getYYMC() {
		return YYMC;
	}
	public void setYSTC(String ySTC) {
		YSTC = ySTC;
	}
	public String getYSTC() {
		return YSTC;
	}
	public void setJJ(String jJ) {
		JJ = jJ;
	}
	public String getJJ() {
		return JJ;
	}
	
	public void setDHZXCS(String dHZXCS) {
		DHZXCS = dHZXCS;
	}
	public String getDHZXCS() {
		return DHZXCS;
	}
	public void setTJSL(String tJSL) {
		TJSL = tJSL;
	}
	public String getTJSL() {
		return TJSL;
	}
	public void setFHYZXFS(String fHYZXFS) {
		FHYZXFS = fHYZXFS;
	}
	public String getFHYZXFS() {
		return FHYZXFS;
	}
	/**
	 * Since the flag is a String, a check must compare it as text, for example
	 * "1".equals(getYSLX()), which also returns false instead of throwing when the value is null.
	 */
	public void setYSLX(String ySLX) {
		YSLX = ySLX;
	}
	public String getYSLX() {
		return YSLX;
	}
	public void setCSJF(String cSJF) {
		CSJF = cSJF;
	}
	public String getCSJF() {
		return CSJF;
	}
	public void setSFTGTWZXFW(String sFTGTWZXFW) {
		SFTGTWZXFW = sFTGTWZXFW;
	}
	public String getSFTGTWZXFW() {
		return SFTGTWZXFW;
	}
	/**
	 * Like the other flags this is compared as text; a null value means it was never set.
	 */
	public void setTWZXSFBZ(String tWZXSFBZ) {
		TWZXSFBZ = tWZXSFBZ;
	}
	public String getTWZXSFBZ() {
		return TWZXSFBZ;
	}
	public void setTWZXCS(String tWZXCS) {
		TWZXCS = tWZXCS;
	}
	public String getTWZXCS() {
		return TWZXCS;
	}
	/**
	 * KSMC sits apart from the other fields but behaves the same, stored and returned unchanged.
	 */
	public void setKSMC(String kSMC) {
		KSMC = kSMC;
	}
	public String getKSMC() {
		return KSMC;
	}
	
	
	
	
	
	
}
