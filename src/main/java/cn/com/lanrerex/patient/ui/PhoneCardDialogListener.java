/*
 * Handles the dialog shown after a phone card submit. After cancelling the dialog, the left button
 * clears the card number and password fields so another card can be entered. The right button sets
 * ChongZhiActivity.paymentCompleted and closes the card activity.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class PhoneCardDialogListener implements
		View.OnClickListener {

	private final ChongZhiPhoneCardActivity.PhoneCardSubmitTask task;
	private final BackBlockingDialog dialog;

	PhoneCardDialogListener(ChongZhiPhoneCardActivity.PhoneCardSubmitTask phoneCardSubmitTask,
			BackBlockingDialog dialog) {
		this.task = phoneCardSubmitTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		switch (v.getId()) {
			case R.id.simple_dialog_left: // 充值其它卡
				task.activity.cardNumberEdit.setText("");
				task.activity.passwordEdit.setText("");
				break;
			case R.id.simple_dialog_right: // 回到财务信息界面
				ChongZhiActivity.paymentCompleted = true;
				task.activity.finish();
			default:
				;
		}
	}

}
