/*
 * Holds one server-side record as plain strings plus a list of CommentNewModel entries, set
 * through paired setters and read through paired getters, with a toString that prints every field.
 * Nothing is validated, converted or defaulted: each setter stores exactly what it is given, null
 * included, and each getter hands it back unchanged. Because the class is Serializable and keeps a
 * list, serializing an instance only succeeds if every element in that list is serializable too.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 从服务器获取到的医生详细信息的实体类
 */
public class DoctorDetailInfoModel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as fields stay compatible; changing this number makes older streams fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6433804278108330183L;
	/**
	 * Every scalar field is a String, so any numeric or flag value read from here has to be parsed
	 * or compared as text by the caller, and a null or empty value must be handled there.
	 */
	private String YSBH ;
	private String XM ;
	private String XB ;
	private String ZCMC ;
	private String ZPURL ;
	private String IsGZ ;
	private String YYMC ;
	private String YSTC ;
	private String JJ ;
	private String SFBZ ;
	private String TJZS ;
	private String FWTD ;
	private String YSSP ;
	private String ZXCS ;
	private String GYTJZS ;
	private String GYFWTD ;
	private String GYYSSP ;
	private String YSLX ;
	private String SFTGZXFW ;
	private String CSJF ;
	private String SFTGTWZXFW ;
	private String KSBH ;
	private String KSMC ;
	private String TWZXSFBZ ;
	private String TWZXCS ;
	private String DHZXFWSJ ;
	private String TWZXFWSJ ;
	private String SFDHZXFWSJ ;
	private String SFTWZXFWSJ ;
	private String PJCS ;
	/**
	 * Declared as List but only ever set through an ArrayList parameter, so the stored list is
	 * always an ArrayList or null; it stays null until setPJXXList is called.
	 */
	private List<CommentNewModel> PJXXList ;

	

	/**
	 * Setters and getters do no trimming or checking, so a value set here comes back from the
	 * getter identical, including null.
	 */
	public void setYSBH(String ySBH) {
		YSBH = ySBH;
	}
	public String getYSBH() {
		return YSBH;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getXM() {
		return XM;
	}
	public String getXB() {
		return XB;
	}
	public void setXB(String xB) {
		XB = xB;
	}
	public void setZCMC(String zCMC) {
		ZCMC = zCMC;
	}
	public String getZCMC() {
		return ZCMC;
	}
	public void setZPURL(String zPURL) {
		ZPURL = zPURL;
	}
	public String getZPURL() {
		return ZPURL;
	}
	public void setIsGZ(String isGZ) {
		IsGZ = isGZ;
	}
	public String getIsGZ() {
		return IsGZ;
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
	public void setSFBZ(String sFBZ) {
		SFBZ = sFBZ;
	}
	public String getSFBZ() {
		return SFBZ;
	}
	public void setTJZS(String tJZS) {
		TJZS = tJZS;
	}
	public String getTJZS() {
		return TJZS;
	}
	public void setFWTD(String fWTD) {
		FWTD = fWTD;
	}
	public String getFWTD() {
		return FWTD;
	}
	public void setYSSP(String ySSP) {
		YSSP = ySSP;
	}
	public String getYSSP() {
		return YSSP;
	}
	public void setZXCS(String zXCS) {
		ZXCS = zXCS;
	}
	public String getZXCS() {
		return ZXCS;
	}
	public void setGYTJZS(String gYTJZS) {
		GYTJZS = gYTJZS;
	}
	public String getGYTJZS() {
		return GYTJZS;
	}
	public void setGYFWTD(String gYFWTD) {
		GYFWTD = gYFWTD;
	}
	public String getGYFWTD() {
		return GYFWTD;
	}
	public void setGYYSSP(String gYYSSP) {
		GYYSSP = gYYSSP;
	}
	public String getGYYSSP() {
		return GYYSSP;
	}
	public void setYSLX(String ySLX) {
		YSLX = ySLX;
	}
	public String getYSLX() {
		return YSLX;
	}
	public void setSFTGZXFW(String sFTGZXFW) {
		SFTGZXFW = sFTGZXFW;
	}
	public String getSFTGZXFW() {
		return SFTGZXFW;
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
	public void setKSBH(String kSBH) {
		KSBH = kSBH;
	}
	public String getKSBH() {
		return KSBH;
	}
	public void setKSMC(String kSMC) {
		KSMC = kSMC;
	}
	public String getKSMC() {
		return KSMC;
	}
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
	public void setDHZXFWSJ(String dHZXFWSJ) {
		DHZXFWSJ = dHZXFWSJ;
	}
	public String getDHZXFWSJ() {
		return DHZXFWSJ;
	}
	public void setTWZXFWSJ(String tWZXFWSJ) {
		TWZXFWSJ = tWZXFWSJ;
	}
	public String getTWZXFWSJ() {
		return TWZXFWSJ;
	}
	public void setSFDHZXFWSJ(String sFDHZXFWSJ) {
		SFDHZXFWSJ = sFDHZXFWSJ;
	}
	public String getSFDHZXFWSJ() {
		return SFDHZXFWSJ;
	}
	public void setSFTWZXFWSJ(String sFTWZXFWSJ) {
		SFTWZXFWSJ = sFTWZXFWSJ;
	}
	public String getSFTWZXFWSJ() {
		return SFTWZXFWSJ;
	}
	public String getPJCS() {
		return PJCS;
	}
	public void setPJCS(String pJCS) {
		PJCS = pJCS;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object's list.
	 */
	public List<CommentNewModel> getPJXXList() {
		return PJXXList;
	}
	/**
	 * Accepts only ArrayList even though the field is a List, so a caller holding some other List
	 * type must wrap it in an ArrayList first; the reference is stored directly, so later changes
	 * by the caller show up here.
	 */
	public void setPJXXList(ArrayList<CommentNewModel> pJXXList) {
		PJXXList = pJXXList;
	}
	@Override
	public String toString() {
		// Builds the text by concatenation, so null fields print as "null"; PJXXList is printed
		// through its own toString, which in turn calls each CommentNewModel's toString, and it
		// appears before PJCS rather than in declaration order.
		return "DoctorDetailInfoModel [YSBH=" + YSBH + ", XM=" + XM
				+ ", XB=" + XB + ", ZCMC=" + ZCMC + ", ZPURL=" + ZPURL
				+ ", IsGZ=" + IsGZ + ", YYMC=" + YYMC + ", YSTC=" + YSTC
				+ ", JJ=" + JJ + ", SFBZ=" + SFBZ + ", TJZS=" + TJZS
				+ ", FWTD=" + FWTD + ", YSSP=" + YSSP + ", ZXCS=" + ZXCS
				+ ", GYTJZS=" + GYTJZS + ", GYFWTD=" + GYFWTD + ", GYYSSP="
				+ GYYSSP + ", YSLX=" + YSLX + ", SFTGZXFW=" + SFTGZXFW
				+ ", CSJF=" + CSJF + ", SFTGTWZXFW=" + SFTGTWZXFW + ", KSBH="
				+ KSBH + ", KSMC=" + KSMC + ", TWZXSFBZ=" + TWZXSFBZ
				+ ", TWZXCS=" + TWZXCS + ", DHZXFWSJ=" + DHZXFWSJ
				+ ", TWZXFWSJ=" + TWZXFWSJ + ", SFDHZXFWSJ=" + SFDHZXFWSJ
				+ ", SFTWZXFWSJ=" + SFTWZXFWSJ + ", PJXXList=" + PJXXList
				+ ", PJCS=" + PJCS + "]";
	}
	
	
	
	
	
	
}
