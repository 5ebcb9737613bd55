// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. An error code (200 is success) and its text.
package com.yuntongxun.ecsdk;

public class ECError {
	public int errorCode;
	public String errorMsg;

	public ECError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return errorCode + " " + errorMsg;
	}
}
