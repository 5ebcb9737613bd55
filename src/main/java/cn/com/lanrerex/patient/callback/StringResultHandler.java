/*
 * Base string handler: success and error are required, and cancel does nothing by default.
 */
package cn.com.lanrerex.patient.callback;

public abstract class StringResultHandler {

	public abstract void onSuccess(String result);

	public abstract void onError(String errMsg);

	public void onCancel() {
	}

}
