/*
 * Click handler that closes the CustomDialog it was built with and does nothing else.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.dialog.CustomDialog;

class CancelClickListener implements View.OnClickListener {

	final MyZhangHuActivity activity;
	private final CustomDialog dialog;

	CancelClickListener(MyZhangHuActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
