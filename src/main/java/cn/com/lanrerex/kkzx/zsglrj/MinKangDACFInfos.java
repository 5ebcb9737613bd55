/*
 * Response holding DACFInfo records and three id strings over the shared status and message;
 * ZsglrjApi.queryDacfInfos parses it with a Gson that only sets a date format, so each field name
 * must equal its JSON key. Java serialization of a non-empty Data list also needs DACFInfo to be
 * serializable.
 */
package cn.com.lanrerex.kkzx.zsglrj;

import cn.com.lanrerex.patient.reflect.DACFInfo;

import java.io.Serializable;
import java.util.List;

public class MinKangDACFInfos extends MinKangResponseBase implements
		Serializable {
	private static final long serialVersionUID = 1L;
	private List<DACFInfo> Data;
	private String ZHID;
	private String MZBH;
	private String HZBH;

	public String getZHID() {
		return ZHID;
	}

	public void setZHID(String zHID) {
		ZHID = zHID;
	}

	public String getMZBH() {
		return MZBH;
	}

	public void setMZBH(String mZBH) {
		MZBH = mZBH;
	}

	public String getHZBH() {
		return HZBH;
	}

	public void setHZBH(String hZBH) {
		HZBH = hZBH;
	}

	public List<DACFInfo> getData() {
		return Data;
	}

	public void setData(List<DACFInfo> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "MinKangDACFInfos [Data=" + Data + ", ZHID=" + ZHID + ", MZBH="
				+ MZBH + ", HZBH=" + HZBH + ", getStatus()=" + getStatus()
				+ ", getMessage()=" + getMessage() + "]";
	}

}
