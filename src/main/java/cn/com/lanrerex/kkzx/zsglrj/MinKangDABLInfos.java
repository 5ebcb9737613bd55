/*
 * Response holding DABLInfo records and three id strings on top of the shared status and message;
 * ZsglrjApi.queryDablInfos fills it with a Gson that only sets a date format, so field names must
 * match JSON keys exactly. toString reaches the base fields through getters because they are
 * private there.
 */
package cn.com.lanrerex.kkzx.zsglrj;

import cn.com.lanrerex.patient.reflect.DABLInfo;

import java.io.Serializable;
import java.util.List;

public class MinKangDABLInfos extends MinKangResponseBase implements
		Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null if the JSON has no Data key.
	 */
	private List<DABLInfo> Data;
	private String ZHID;
	private String MZBH;
	private String HZBH;

	public List<DABLInfo> getData() {
		return Data;
	}

	public void setData(List<DABLInfo> data) {
		Data = data;
	}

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

	@Override
	public String toString() {
		return "MinKangDABLInfos [Data=" + Data + ", ZHID=" + ZHID + ", MZBH="
				+ MZBH + ", HZBH=" + HZBH + ", getStatus()=" + getStatus()
				+ ", getMessage()=" + getMessage() + "]";
	}

}
