/*
 * Status and message common to the query responses; subclasses add Data and print these through
 * the getters.
 */
package cn.com.lanrerex.kkzx.zsglrj;

public class MinKangResponseBase {
	/**
	 * Primitive, so it reads 0 when the JSON omits it.
	 */
	private int Status;
	private String Message;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	@Override
	public String toString() {
		return "MinKangResponseBase [Status=" + Status + ", Message=" + Message
				+ "]";
	}

}
