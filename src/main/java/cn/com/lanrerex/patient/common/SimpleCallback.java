package cn.com.lanrerex.patient.common;

/**
 * Every method is a no-op, so subclasses override only the events they use.
 */
public abstract class SimpleCallback {
	
	public void onResult(int code, Object obj) {
	}

	/**
	 * 执行成功，返回值
	 * 
	 * @param statusCode
	 */
	public void onCode(int statusCode) {
	}

	/**
	 * 执行成功，返回值
	 * 
	 * @param text
	 */
	public void onText(String text) {
	}

	/**
	 * 执行成功，无返回值
	 */
	public void onDone() {
	}
}
