/*
 * Task hooks for starting, validating a result and finishing with it.
 */
package cn.com.lanrerex.patient.callback;

public interface TaskCallback<Result> {

	public void onStart();

	public boolean isValid(Result result);

	public void onFinish(Result result);
}
