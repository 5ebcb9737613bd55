/*
 * Contract reporting a string outcome as success, error or warning.
 */
package cn.com.lanrerex.patient.callback;

public interface StringCallback {

	public void onSuccess(String result);

	public void onError(String errorMsg);

	public void onWarning(String warningMsg);

}
