/*
 * Dialog subclass that only fixes construction to an explicit theme resource.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自测模块对话框基类（使用给定主题的 Dialog）
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
}
