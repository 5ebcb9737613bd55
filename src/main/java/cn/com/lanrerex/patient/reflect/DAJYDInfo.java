/*
 * Serializable mutable bean for a record of twenty-one fields, four of them Dates, populated
 * through the full constructor or setters and read through getters. Values pass through unchanged,
 * with nothing validated, defaulted or copied. A Date obtained from a getter is therefore the same
 * object stored here, and mutating it changes this record.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.Date;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so adding or
 * retyping a field makes previously serialized instances unreadable.
 */
public class DAJYDInfo implements Serializable {
	private Long id;
	private String YYBH;
	private String JYH;
	private String TMH;
	private String YYMC;
	private String XM;	
	private String CXMM;
	private Date JYSJ;
	private Date SJSJ;
	private Date BGRQ;
	private String SJYS;
	private String SHYS;
	private String SJKS;
	private String JYYS;
	private String XB;
	private String NL;
	private String YYDH;
	private Date SCSJ;
	private String JYDH;
	private String HYBH;
	private String CYBH;
	
	public DAJYDInfo() {
		super();
	}
	public DAJYDInfo(Long id) {
		super();
		this.id = id;
	}
	/**
	 * The parameter order here is yYBH then jYH, the reverse of DAJYDBase. Sixteen parameters are
	 * Strings and four are Dates, so misplaced arguments of the same type compile and are stored
	 * without complaint.
	 */
	public DAJYDInfo(Long id, String yYBH, String jYH, String tMH,
			String yYMC, String xM, String cXMM,
			Date jYSJ, Date sJSJ, Date bGRQ, String sJYS, String sHYS,
			String sJKS, String jYYS, String xB, String nL, String yYDH,
			Date sCSJ, String jYDH, String hYBH, String cYBH) {
		super();
		this.id = id;
		YYBH = yYBH;
		JYH = jYH;
		TMH = tMH;
		YYMC = yYMC;
		XM = xM;
		CXMM = cXMM;
		JYSJ = jYSJ;
		SJSJ = sJSJ;
		BGRQ = bGRQ;
		SJYS = sJYS;
		SHYS = sHYS;
		SJKS = sJKS;
		JYYS = jYYS;
		XB = xB;
		NL = nL;
		YYDH = yYDH;
		SCSJ = sCSJ;
		JYDH = jYDH;
		HYBH = hYBH;
		CYBH = cYBH;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public String getYYBH() {
		return YYBH;
	}

	public void setYYBH(String yYBH) {
		YYBH = yYBH;
	}

	public String getJYH() {
		return JYH;
	}

	/**
	 * As in the other beans, this assignment works only because the parameter name differs from
	 * the field in letter case; Java treats the two as separate names.
	 */
	public void setJYH(String jYH) {
		JYH = jYH;
	}

	public String getTMH() {
		return TMH;
	}

	public void setTMH(String tMH) {
		TMH = tMH;
	}
	
	public String getYYMC() {
		return YYMC;
	}

	public void setYYMC(String yYMC) {
		YYMC = yYMC;
	}

	public String getXM() {
		return XM;
	}
	
	public void setXM(String xM) {
		XM = xM;
	}
	
	public String getCXMM() {
		return CXMM;
	}
	
	public void setCXMM(String cXMM) {
		CXMM = cXMM;
	}
	
	public Date getJYSJ() {
		return JYSJ;
	}
	
	public void setJYSJ(Date jYSJ) {
		JYSJ = jYSJ;
	}
	
	public Date getSJSJ() {
		return SJSJ;
	}
	
	public void setSJSJ(Date sJSJ) {
		SJSJ = sJSJ;
	}
	
	public Date getBGRQ() {
		return BGRQ;
	}
	
	public void setBGRQ(Date bGRQ) {
		BGRQ = bGRQ;
	}
	
	public String getSJYS() {
		return SJYS;
	}
	
	public void setSJYS(String sJYS) {
		SJYS = sJYS;
	}
	
	public String getSHYS() {
		return SHYS;
	}
	
	public void setSHYS(String sHYS) {
		SHYS = sHYS;
	}
	
	public String getSJKS() {
		return SJKS;
	}
	
	public void setSJKS(String sJKS) {
		SJKS = sJKS;
	}
	
	public String getJYYS() {
		return JYYS;
	}
	
	public void setJYYS(String jYYS) {
		JYYS = jYYS;
	}
	
	public String getXB() {
		return XB;
	}
	
	public void setXB(String xB) {
		XB = xB;
	}
	
	public String getNL() {
		return NL;
	}
	
	public void setNL(String nL) {
		NL = nL;
	}
	
	public String getYYDH() {
		return YYDH;
	}
	
	public void setYYDH(String yYDH) {
		YYDH = yYDH;
	}
	
	public Date getSCSJ() {
		return SCSJ;
	}
	
	public void setSCSJ(Date sCSJ) {
		SCSJ = sCSJ;
	}
	
	public String getJYDH() {
		return JYDH;
	}
	
	public void setJYDH(String jYDH) {
		JYDH = jYDH;
	}
	
	public String getHYBH() {
		return HYBH;
	}
	
	public void setHYBH(String hYBH) {
		HYBH = hYBH;
	}
	public String getCYBH() {
		return CYBH;
	}
	
	public void setCYBH(String cYBH) {
		CYBH = cYBH;
	}
	
	@Override
	public String toString() {
		// Builds the text by plain concatenation, so null fields print as null and Dates print in
		// the default time zone.
		return "DAJYDInfo [id=" + id + ", YYBH=" + YYBH + ", TMH=" + TMH
				+ ", YYMC=" + YYMC + ", XM=" + XM + ", CXMM=" + CXMM
				+ ", JYSJ=" + JYSJ + ", SJSJ=" + SJSJ + ", BGRQ=" + BGRQ
				+ ", SJYS=" + SJYS + ", SHYS=" + SHYS + ", SJKS=" + SJKS
				+ ", JYYS=" + JYYS + ", XB=" + XB + ", NL=" + NL + ", YYDH="
				+ YYDH + ", SCSJ=" + SCSJ + ", JYDH=" + JYDH + ", HYBH="
				+ HYBH + ", CYBH=" + CYBH + "]";
	}
	

}
