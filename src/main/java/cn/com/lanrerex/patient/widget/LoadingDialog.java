/*
 * Adds no behaviour of its own; both constructors pass the theme and layout straight to
 * BaseDialog.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;

/**
 * 请求进行中的提示对话框（布局由调用方给出）。
 */
public class LoadingDialog extends BaseDialog {
	public LoadingDialog(Context context, int theme, int layoutResId) {
		super(context, theme, layoutResId);
	}

	public LoadingDialog(Context context, int layoutResId) {
		super(context, layoutResId);
	}
}
