package com.youzan.sdk.http;

/**
 * Request Callback
 */
public interface ApiCallback {

	/**
	 * Success carries no result. The login flow calls it after the user is stored.
	 */
	void onComplete();

	/**
	 * 响应异常
	 * 
	 * @param error
	 *            错误信息
	 */
	void onError(ApiError error);

}
