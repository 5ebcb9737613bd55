/*
 * Handles the install prompt on the payment method screen. Any button cancels the dialog. The left
 * button then calls PayPlugin.install with the activity, the right one only logs the refusal, and
 * other ids do nothing more.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.pay.PayPlugin;
import com.lanrerex.kkol.R;

class SelectMethodDialogListener implements View.OnClickListener {

	private final BackBlockingDialog dialog;
	final ChongZhiSelectMethodActivity activity;

	SelectMethodDialogListener(
			ChongZhiSelectMethodActivity chongZhiSelectMethodActivity, BackBlockingDialog dialog) {
		this.activity = chongZhiSelectMethodActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		switch (v.getId()) {
			case R.id.simple_dialog_left:
				PayPlugin.install(activity);
				DebugLog.printLong("银联之 用户点击升级");
				break;
			case R.id.simple_dialog_right:
				DebugLog.printLong("银联之 用户点击 取消安装，不充值");
				break;
		}
	}

}
