/*
 * Repeats the success and error fields of SimpleStatusJson and adds a url, as a separate class
 * rather than a subclass; toString prints all three.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class StatusJsonWithUrl implements Serializable {

	private static final long serialVersionUID = 4444391893799729186L;

	/** 状态 */
	public boolean success;

	/** 错误信息 */
	public String error;

	/** url */
	public String url;

	@Override
	public String toString() {
		return "StatusJson [success=" + success + ", error=" + error + ", URL="
				+ url + "]";
	}

}
