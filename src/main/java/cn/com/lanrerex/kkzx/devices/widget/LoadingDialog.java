/*
 * Shows a loading dialog that can only be built through create(). create() applies a custom style
 * and layout, centers the window and keeps the new dialog in a static field.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;

/**
 * 加载Dialog
 */
public class LoadingDialog extends Dialog {

	private LoadingDialog(Context context) {
		super(context);
	}

	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only the most recent create() result is held; setMessage acts on the receiver.
	 */
	private static LoadingDialog instance = null;

	public static LoadingDialog create(Context context) {
		instance = new LoadingDialog(context,
				R.style.device_CustomProgressDialog);
		instance.setContentView(R.layout.device_loading_dialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	/**
	 * Returns the same dialog for chaining. If the layout has no txt_tips view, the message is
	 * dropped without error.
	 */
	public LoadingDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.txt_tips);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}

}
