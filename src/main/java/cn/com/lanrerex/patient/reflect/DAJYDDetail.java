/*
 * Serializable mutable bean for a row of nine fields, all Strings except the Long id and the
 * Integer XMXSSX. Values are set through the full constructor or setters, and getters return them
 * exactly as stored.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class DAJYDDetail implements Serializable {
	private Long id;
	private String JYH;
	private String YYBH;
	/**
	 * This is a boxed Integer, so it can be null; unboxing it into an int without a null check
	 * throws NullPointerException.
	 */
	private Integer XMXSSX;
	private String XMMC;
	private String JYJG;
	private String JLDW;
	private String CKFW;
	private String TSXX;
	
	public DAJYDDetail() {
		super();
	}
	public DAJYDDetail(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Parameters are positional, with seven Strings in a row, so an argument given out of order
	 * still compiles and lands in the wrong field.
	 */
	public DAJYDDetail(Long id, String jYH, String yYBH, Integer xMXSSX,
			String xMMC, String jYJG, String jLDW,
			String cKFW, String tSXX) {
		super();
		this.id = id;
		JYH = jYH;
		YYBH = yYBH;
		XMXSSX = xMXSSX;
		XMMC = xMMC;
		JYJG = jYJG;
		JLDW = jLDW;
		CKFW = cKFW;
		TSXX = tSXX;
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
	public Integer getXMXSSX() {
		return XMXSSX;
	}
	public void setXMXSSX(Integer xMXSSX) {
		XMXSSX = xMXSSX;
	}
	public String getXMMC() {
		return XMMC;
	}
	public void setXMMC(String xMMC) {
		XMMC = xMMC;
	}
	public String getJYJG() {
		return JYJG;
	}
	public void setJYJG(String jYJG) {
		JYJG = jYJG;
	}
	public String getJLDW() {
		return JLDW;
	}
	public void setJLDW(String jLDW) {
		JLDW = jLDW;
	}
	public String getCKFW() {
		return CKFW;
	}
	public void setCKFW(String cKFW) {
		CKFW = cKFW;
	}
	public String getTSXX() {
		return TSXX;
	}
	public void setTSXX(String tSXX) {
		TSXX = tSXX;
	}
	@Override
	public String toString() {
		// Prints all nine fields, with null shown as the text null.
		return "DAJYDDetail [id=" + id + ", JYH=" + JYH + ", YYBH=" + YYBH
				+ ", XMXSSX=" + XMXSSX + ", XMMC=" + XMMC + ", JYJG=" + JYJG
				+ ", JLDW=" + JLDW + ", CKFW=" + CKFW + ", TSXX=" + TSXX + "]";
	}
	
	
	
	
}
