/*
 * Wraps ToastUtil for failed requests. handle and showNetworkError do the same thing, while
 * showMessage lets ToastUtil choose between the message and its default.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;

/**
 * 请求失败时的提示：有服务器消息显示消息，否则显示网络错误。
 */
public class NetworkErrorHandler {
	public static void showMessage(Context context, String message) {
		ToastUtil.showMessageOrDefault(context, message);
	}

	public static void showNetworkError(Context context) {
		ToastUtil.showNetworkError(context);
	}

	public static void handle(Context context) {
		ToastUtil.showNetworkError(context);
	}
}
