/*
 * Click handler for an InputPasswordActivity.RegisterTask that sets the task's cancelled flag
 * first and then cancels the task's dialog.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

class InputPasswordConfirmListener implements View.OnClickListener {

	final InputPasswordActivity.RegisterTask holder;

	InputPasswordConfirmListener(InputPasswordActivity.RegisterTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.cancelled = true;
		holder.dialog.cancel();
	}
}
