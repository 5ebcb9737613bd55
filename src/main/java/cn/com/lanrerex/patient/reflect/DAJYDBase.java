/*
 * Serializable mutable bean for a record of twenty-one fields, three of them Dates, set through
 * the full constructor or setters and read through getters. There are no derived values, no checks
 * and no copies. Setters store the reference they are given and getters hand it back, so a caller
 * that changes a returned Date also changes this object.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; any change
 * to the fields changes it and breaks reading data serialized before that change.
 */
public class DAJYDBase implements Serializable {
	private Long id;
	private String JYH;
	private String YYBH;
	private String TMH;
	private String BRXM;
	private String BRXB;
	private String NL;
	private Date SJSJ;
	private String BRLX;
	private String YBH;
	private String SJKS;
	private String BCH;
	private String BLH;
	private String SJYS;
	private String YBLX;
	private String BZ;
	private Date CYRQ;
	private Date SJRQ;
	private Date BGRQ;
	private String JYYS;
	private String SHYS;
	
	public DAJYDBase() {
		super();
	}
	/**
	 * Leaves every field except id null, so a caller using this constructor must fill the rest
	 * through setters before anything reads them.
	 */
	public DAJYDBase(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Parameters are bound by position and run jYH then yYBH, while DAJYDInfo takes yYBH before
	 * jYH; a call copied between the two classes swaps these two fields without any compile error.
	 */
	public DAJYDBase(Long id, String jYH, String yYBH, String tMH,
			String bRXM, String bRXB, String nL, Date sJSJ, String bRLX,
			String yBH, String sJKS, String bCH, String bLH,
			String sJYS, String yBLX, String bZ, Date cYRQ, Date sJRQ,
			Date bGRQ, String jYYS, String sHYS) {
		super();
		this.id = id;
		JYH = jYH;
		YYBH = yYBH;
		TMH = tMH;
		BRXM = bRXM;
		BRXB = bRXB;
		NL = nL;
		SJSJ = sJSJ;
		BRLX = bRLX;
		YBH = yBH;
		SJKS = sJKS;
		BCH = bCH;
		BLH = bLH;
		SJYS = sJYS;
		YBLX = yBLX;
		BZ = bZ;
		CYRQ = cYRQ;
		SJRQ = sJRQ;
		BGRQ = bGRQ;
		JYYS = jYYS;
		SHYS = sHYS;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getJYH() {
		return JYH;
	}
	public void setJYH(String jYH) {
		JYH = jYH;
	}
	public String getYYBH() {
		return YYBH;
	}
	public void setYYBH(String yYBH) {
		YYBH = yYBH;
	}
	public String getTMH() {
		return TMH;
	}
	public void setTMH(String tMH) {
		TMH = tMH;
	}
	public String getBRXM() {
		return BRXM;
	}
	public void setBRXM(String bRXM) {
		BRXM = bRXM;
	}
	public String getBRXB() {
		return BRXB;
	}
	public void setBRXB(String bRXB) {
		BRXB = bRXB;
	}
	public String getNL() {
		return NL;
	}
	public void setNL(String nL) {
		NL = nL;
	}
	public Date getSJSJ() {
		return SJSJ;
	}
	public void setSJSJ(Date sJSJ) {
		SJSJ = sJSJ;
	}
	public String getBRLX() {
		return BRLX;
	}
	public void setBRLX(String bRLX) {
		BRLX = bRLX;
	}
	public String getYBH() {
		return YBH;
	}
	public void setYBH(String yBH) {
		YBH = yBH;
	}
	public String getSJKS() {
		return SJKS;
	}
	public void setSJKS(String sJKS) {
		SJKS = sJKS;
	}
	public String getBCH() {
		return BCH;
	}
	public void setBCH(String bCH) {
		BCH = bCH;
	}
	public String getBLH() {
		return BLH;
	}
	public void setBLH(String bLH) {
		BLH = bLH;
	}
	public String getSJYS() {
		return SJYS;
	}
	public void setSJYS(String sJYS) {
		SJYS = sJYS;
	}
	public String getYBLX() {
		return YBLX;
	}
	public void setYBLX(String yBLX) {
		YBLX = yBLX;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	public Date getCYRQ() {
		return CYRQ;
	}
	public void setCYRQ(Date cYRQ) {
		CYRQ = cYRQ;
	}
	public Date getSJRQ() {
		return SJRQ;
	}
	public void setSJRQ(Date sJRQ) {
		SJRQ = sJRQ;
	}
	public Date getBGRQ() {
		return BGRQ;
	}
	public void setBGRQ(Date bGRQ) {
		BGRQ = bGRQ;
	}
	public String getJYYS() {
		return JYYS;
	}
	public void setJYYS(String jYYS) {
		JYYS = jYYS;
	}
	public String getSHYS() {
		return SHYS;
	}
	public void setSHYS(String sHYS) {
		SHYS = sHYS;
	}
	@Override
	public String toString() {
		// Lists all twenty-one fields in declaration order; null values appear as the text null,
		// and Dates appear as Date.toString output, which depends on the default time zone.
		return "DAJYDBase [id=" + id + ", JYH=" + JYH + ", YYBH=" + YYBH
				+ ", TMH=" + TMH + ", BRXM=" + BRXM + ", BRXB=" + BRXB
				+ ", NL=" + NL + ", SJSJ=" + SJSJ + ", BRLX=" + BRLX + ", YBH="
				+ YBH + ", SJKS=" + SJKS + ", BCH=" + BCH + ", BLH=" + BLH
				+ ", SJYS=" + SJYS + ", YBLX=" + YBLX + ", BZ=" + BZ
				+ ", CYRQ=" + CYRQ + ", SJRQ=" + SJRQ + ", BGRQ=" + BGRQ
				+ ", JYYS=" + JYYS + ", SHYS=" + SHYS + "]";
	}
	
	
	
	
}
