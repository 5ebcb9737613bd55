/*
 * A spinning progress dialog that stays open on outside taps and shows a loading message.
 */
package cn.com.lanrerex.kkzx.base.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
		setMessage("正在加载...");
	}
}
