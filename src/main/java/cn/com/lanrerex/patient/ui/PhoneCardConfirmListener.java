/*
 * Handles the buttons of the phone card confirmation dialog. The dialog is always cancelled first.
 * Only the right button then submits the card through PhoneCardSubmitTask, using the current
 * user's code and token plus the card details held in the activity.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class PhoneCardConfirmListener implements View.OnClickListener {

	final ChongZhiPhoneCardActivity activity;
	private final BackBlockingDialog dialog;

	PhoneCardConfirmListener(
			ChongZhiPhoneCardActivity chongZhiPhoneCardActivity,
			BackBlockingDialog dialog) {
		this.activity = chongZhiPhoneCardActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		switch (v.getId()) {
			case R.id.simple_dialog_right:
				// getCurrentUser() must be non-null when the right button is pressed, since its
				// userCode and token are read directly.
				activity.new PhoneCardSubmitTask()
						.execute(UrlConfig.cardRechargeSendUrl,
								ChongZhiPhoneCardActivity.app.getCurrentUser().userCode,
								ChongZhiPhoneCardActivity.app.getCurrentUser().token, "payer@mail.example",
								"M", activity.cardType, activity.cardNumber,
								activity.password, activity.amount,
								activity.serialNumber);
			default:
				;
		}

	}

}
