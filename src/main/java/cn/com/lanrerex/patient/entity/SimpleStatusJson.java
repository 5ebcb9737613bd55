/*
 * Reports whether an operation succeeded, plus an error message; success defaults to false, so an
 * unset instance reads as a failure.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class SimpleStatusJson implements Serializable {

	private static final long serialVersionUID = 4444391893799729186L;

	/** 状态 */
	public boolean success;

	/** 错误信息 */
	public String error;

	@Override
	public String toString() {
		return "StatusJson [success=" + success + ", error=" + error + "]";
	}

}
