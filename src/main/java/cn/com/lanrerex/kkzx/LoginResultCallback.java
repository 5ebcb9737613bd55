/*
 * Handles the result of the auto-login started by AutoLoginClickListener: it closes the progress
 * dialog and then acts on the result code.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

class LoginResultCallback extends SimpleCallback {

	final AutoLoginClickListener parentListener;
	private final BackBlockingDialog loadingDialog;

	LoginResultCallback(AutoLoginClickListener parentListener, BackBlockingDialog loadingDialog) {
		this.parentListener = parentListener;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onCode(int successNullFailure) {
		// The dialog is cancelled first, so it closes on every outcome.
		loadingDialog.cancel();
		switch (successNullFailure) {
		// Code 0 deletes the selected record, and AutoLoginSuccessCallback then updates the list.
		case 0:
			parentListener.activity.syncManager.deleteRecord(parentListener.activity.selectedEntity, new AutoLoginSuccessCallback(this));
			break;
		// Code 1 does nothing further.
		case 1:
			break;
		// Any other code opens the login screen.
		default:
			ActivityUtil.startActivity(parentListener.activity.activity, UserLoginActivity.class);
			break;
		}
	}

}
