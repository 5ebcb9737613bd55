/*
 * Contract for receiving progress as any number of untyped values.
 */
package cn.com.lanrerex.patient.callback;

public interface ProgressCallback {

	public void onProgress(Object... progress);
}
