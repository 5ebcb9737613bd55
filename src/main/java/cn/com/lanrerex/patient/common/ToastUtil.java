/*
 * Shows short or long toast messages, and does nothing when the context is null or is an Activity
 * that is finishing. Most methods create a new Toast on every call. The network-error path reuses
 * one static Toast, so repeated errors update a single message instead of queueing several. The
 * showError, showLoadFailed, showMessage and show variants only forward to these core methods.
 */
package cn.com.lanrerex.patient.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 消息提示工具类
 */
public final class ToastUtil {
	
	/**
	 * 保持上次的toast，用来setText
	 */
	private static Toast lastToast = null;
	
	/**
	 * 提示文字
	 * @param context 上下文
	 * @param message 提示文字
	 */
	public static final void showToast(Context context,String message) {
		if (context != null) {
			//如果context是activity，判断是否处于finish();
			if(context instanceof Activity) {
				// A finishing Activity gets no toast; any other Context shows it unconditionally.
				if(!((Activity) context).isFinishing()) {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 提示文字
	 * @param context 上下文
	 * @param stringId R.string()
	 */
	public static final void showToastRes(Context context,int stringId) {
		if (context != null) {
			//如果context是activity，判断是否处于finish();
			if(context instanceof Activity) {
				if(!((Activity)context).isFinishing()) {
					// Toast.makeText resolves stringId as a string resource.
					Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 显示长消息
	 * @param context 上下文
	 * @param message 提示文字
	 */
	public static final void showLongToast(Context context, String message) {
		if(context != null) {
			//如果context是activity，判断是否处于finish();
			if(context instanceof Activity) {
				if(!((Activity)context).isFinishing()) {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			}else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 显示网络错误，固定文字：“当前网络不给力，请检查网络设置”
	 * @param context 上下文
	 */
	public static final void showNetworkError(Context context) {
		if(context != null) {
			if(context instanceof Activity) {
				if(!((Activity)context).isFinishing()) {
					// The first call creates the shared Toast from the application context. Later
					// calls only change its text and show it again, so the duration set at
					// creation is kept.
					if(lastToast == null) {
						lastToast = Toast.makeText(context.getApplicationContext(), "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG);
					}else {
						lastToast.setText("当前网络不给力，请检查网络设置");
					}
					lastToast.show();
				}
			}else {
				if(lastToast == null) {
					// In this branch the shared Toast is made from the passed context itself.
					lastToast = Toast.makeText(context, "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG);
				}else {
					lastToast.setText("当前网络不给力，请检查网络设置");
				}
				lastToast.show();
				
			}
		}
	}

	/**
	 * 如果message为空，则显示固定文字：“当前网络不给力，请检查网络设置”，否则显示message的内容
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            错误信息提示
	 */
	public static final void showMessageOrDefault(Context context, String message) {
		if(context != null) {
			if(context instanceof Activity) {
				if(!((Activity)context).isFinishing()) {
					// A null, empty or whitespace-only message falls back to the network error
					// text. Unlike showNetworkError, each call builds a new Toast.
					if(message == null||"".equals(message.trim())) {
						Toast.makeText(context, "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}
				}
			}else {
				if(message == null||"".equals(message.trim())) {
					Toast.makeText(context, "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/** 加载失败（网络问题）的提示。 */
	public static final void showLoadFailed(Context context) {
		// Shares the single reused Toast of showNetworkError.
		showNetworkError(context);
	}

	public static final void showError(Context context) {
		showNetworkError(context);
	}

	/** 有服务器消息时显示它，否则显示网络错误提示。 */
	public static final void showError(Context context, String message) {
		// Uses the given message when it has non-blank text, and the network error text otherwise.
		showMessageOrDefault(context, message);
	}

	public static final void showErrorMessage(Context context, String message) {
		showMessageOrDefault(context, message);
	}

	public static final void showMessage(Context context, String message) {
		showMessageOrDefault(context, message);
	}

	public static final void show(Context context, String message) {
		// Short-duration toast, same as showToast.
		showToast(context, message);
	}
}
