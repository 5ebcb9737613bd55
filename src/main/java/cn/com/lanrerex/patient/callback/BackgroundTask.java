/*
 * Contract for work that turns zero or more parameters into one result.
 */
package cn.com.lanrerex.patient.callback;

public interface BackgroundTask<Params, Result> {

	public Result run(Params... params);
}
