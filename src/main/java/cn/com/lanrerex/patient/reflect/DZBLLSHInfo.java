/*
 * Serializable bean of six private String fields with getters, setters and a toString. Nothing is
 * parsed or checked, so each field holds whatever text a caller stores.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class DZBLLSHInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A method may use a field declared further down the class body, so defining this accessor
	 * above the field declarations is legal Java.
	 */
	public String getJGBH() {
		return JGBH;
	}

	public void setJGBH(String jGBH) {
		JGBH = jGBH;
	}

	private String BLLSH;
	private String KBSJ;
	private String CJSJ;
	private String ProvinceId;
	private String HZBH;
	private String JGBH;
	public String getBLLSH() {
		return BLLSH;
	}

	public void setBLLSH(String bLLSH) {
		BLLSH = bLLSH;
	}

	public String getKBSJ() {
		return KBSJ;
	}

	public void setKBSJ(String kBSJ) {
		KBSJ = kBSJ;
	}

	public String getCJSJ() {
		return CJSJ;
	}

	public void setCJSJ(String cJSJ) {
		CJSJ = cJSJ;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}

	public String getHZBH() {
		return HZBH;
	}

	public void setHZBH(String hZBH) {
		HZBH = hZBH;
	}
	
	@Override
	public String toString() {
		return "DZBLLSHInfo [JGBH=" + JGBH + ", BLLSH=" + BLLSH + ", KBSJ="
				+ KBSJ + ", CJSJ=" + CJSJ + ", ProvinceId=" + ProvinceId
				+ ", HZBH=" + HZBH + "]";
	}
}
