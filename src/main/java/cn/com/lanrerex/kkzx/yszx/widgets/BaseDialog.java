/*
 * Thin Dialog subclass whose only addition is requiring an explicit theme resource.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * 本模块对话框的基类，按给定主题创建
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
}
