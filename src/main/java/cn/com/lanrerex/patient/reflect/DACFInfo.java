/*
 * Serializable mutable bean holding one record of twenty-one scalar fields plus a list of
 * DACFDetail items. It is filled through the full constructor or field by field through setters,
 * and read back through matching getters. No method validates or copies anything: each setter
 * stores the reference it is given and each getter returns that same reference, so Date and List
 * values stay shared with the caller.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure; adding, removing or retyping a field changes it, and bytes written before that change
 * can no longer be read back.
 */
public class DACFInfo implements Serializable{
	private Long id;
	private String CFBH;
	private Integer CFLB;
	private String CFSM;
	private String JZBH;
	private String CFZL;
	private String QYYF;
	private Date CFRQ;
	private String SFFS;
	private String CXMM;
	private String YYMC;
	private String YYDH;
	private String YYBH;
	private String XM;
	private String XB;
	private String NL;
	private String YS;
	private String KB;
	private String ZD;
	private String HYBH;
	private String CYBH;
	
	/**
	 * No constructor sets this field, so it stays null until setYpxxList is called; serializing
	 * this object also serializes the list and each of its elements.
	 */
	private List<DACFDetail> ypxxList;
	
	
	
	public DACFInfo() {
		super();
	}
	public DACFInfo(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Arguments are bound by position and most of them are Strings, so swapping two of them still
	 * compiles and silently stores values in the wrong fields; ypxxList is not a parameter.
	 */
	public DACFInfo(Long id, String cFBH, Integer cFLB, String cFSM,
			String jZBH, String cFZL, String qYYF, Date cFRQ, String sFFS,
			String cXMM, String yYMC, String yYDH, String yYBH, String xM,
			String xB, String nL, String yS, String kB, String zD,
			String hYBH, String cYBH) {
		super();
		this.id = id;
		CFBH = cFBH;
		CFLB = cFLB;
		CFSM = cFSM;
		JZBH = jZBH;
		CFZL = cFZL;
		QYYF = qYYF;
		CFRQ = cFRQ;
		SFFS = sFFS;
		CXMM = cXMM;
		YYMC = yYMC;
		YYDH = yYDH;
		YYBH = yYBH;
		XM = xM;
		XB = xB;
		NL = nL;
		YS = yS;
		KB = kB;
		ZD = zD;
		HYBH = hYBH;
		CYBH = cYBH;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCFBH() {
		return CFBH;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, which is why no
	 * this. prefix is needed; renaming it to match the field exactly would turn this setter into a
	 * self-assignment.
	 */
	public void setCFBH(String cFBH) {
		CFBH = cFBH;
	}
	public Integer getCFLB() {
		return CFLB;
	}
	public void setCFLB(Integer cFLB) {
		CFLB = cFLB;
	}
	public String getCFSM() {
		return CFSM;
	}
	public void setCFSM(String cFSM) {
		CFSM = cFSM;
	}
	public String getJZBH() {
		return JZBH;
	}
	public void setJZBH(String jZBH) {
		JZBH = jZBH;
	}
	public String getCFZL() {
		return CFZL;
	}
	public void setCFZL(String cFZL) {
		CFZL = cFZL;
	}
	public String getQYYF() {
		return QYYF;
	}
	public void setQYYF(String qYYF) {
		QYYF = qYYF;
	}
	public Date getCFRQ() {
		return CFRQ;
	}
	public void setCFRQ(Date cFRQ) {
		CFRQ = cFRQ;
	}
	public String getSFFS() {
		return SFFS;
	}
	public void setSFFS(String sFFS) {
		SFFS = sFFS;
	}
	public String getCXMM() {
		return CXMM;
	}
	public void setCXMM(String cXMM) {
		CXMM = cXMM;
	}
	public String getYYMC() {
		return YYMC;
	}
	public void setYYMC(String yYMC) {
		YYMC = yYMC;
	}
	public String getYYDH() {
		return YYDH;
	}
	public void setYYDH(String yYDH) {
		YYDH = yYDH;
	}
	public String getYYBH() {
		return YYBH;
	}
	public void setYYBH(String yYBH) {
		YYBH = yYBH;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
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
	public String getYS() {
		return YS;
	}
	public void setYS(String yS) {
		YS = yS;
	}
	public String getKB() {
		return KB;
	}
	public void setKB(String kB) {
		KB = kB;
	}
	public String getZD() {
		return ZD;
	}
	public void setZD(String zD) {
		ZD = zD;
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
	public List<DACFDetail> getYpxxList() {
		return ypxxList;
	}
	public void setYpxxList(List<DACFDetail> ypxxList) {
		this.ypxxList = ypxxList;
	}
	@Override
	public String toString() {
		// Null fields print as the text null, and ypxxList prints through the list's own toString.
		return "DACFInfo [id=" + id + ", CFBH=" + CFBH + ", CFLB=" + CFLB
				+ ", CFSM=" + CFSM + ", JZBH=" + JZBH + ", CFZL=" + CFZL
				+ ", QYYF=" + QYYF + ", CFRQ=" + CFRQ + ", SFFS=" + SFFS
				+ ", CXMM=" + CXMM + ", YYMC=" + YYMC + ", YYDH=" + YYDH
				+ ", YYBH=" + YYBH + ", XM=" + XM + ", XB=" + XB + ", NL=" + NL
				+ ", YS=" + YS + ", KB=" + KB + ", ZD=" + ZD + ", HYBH=" + HYBH
				+ ", CYBH=" + CYBH + ", ypxxList=" + ypxxList + "]";
	}
	
	
}
