/*
 * Dialog whose constructor sets the content layout, docks the window at the bottom of the screen
 * and lets a touch outside cancel it; style sets the theme.
 */
package cn.com.lanrerex.community.base.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 从屏幕底部弹出、内容为给定布局的对话框。
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context, int layoutId, int style) {
		super(context, style);
		setContentView(layoutId);
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
	}
}
