/*
 * Callback for a login prompt dialog: confirming opens UserLoginActivity and leaves the current
 * activity open, cancelling finishes the owner's activity if it is still attached, and dismissal
 * does nothing.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.util.ActivityUtil;

class LoginDialogListener implements ExitTipsDialog.Callback {
	final ReportEditFragment  owner;

	LoginDialogListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(View view) {
		ActivityUtil.startActivity(this.owner.getActivity(), UserLoginActivity.class);
	}

	@Override
	public void onCancel(View view) {
		if (this.owner.getActivity() != null)
			this.owner.getActivity().finish();
	}

	@Override
	public void onDismissed() {}
}
