/*
 * Click handler for the update dialog's buttons. When the update is forced, every button only
 * shows a must-upgrade toast and leaves the dialog open. Otherwise the progress dialog is
 * cancelled and the pressed button decides what follows.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

class UpdateDialogClickListener implements View.OnClickListener {

	private final String forceUpdate;
	final CheckUpdateActivity.DownloadTask dialogHolder;

	UpdateDialogClickListener(CheckUpdateActivity.DownloadTask dialogHolder, String forceUpdate) {
		this.dialogHolder = dialogHolder;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onClick(View v) {
		// Only the exact string "true" forces the update; null or any other value does not.
		if ("true".equals(forceUpdate)) {
			ToastUtil.showLongToast(v.getContext(),"您当前版本过旧，必须升级后使用");
		} else {
			dialogHolder.progressDialog.cancel();
			// Left starts the background download. Right clears running. Any other id only closes
			// the dialog.
			switch (v.getId()) {
			case R.id.simple_dialog_left:
				dialogHolder.showMessage("后台下载");
				break;
			case R.id.simple_dialog_right:
				dialogHolder.running = false;
				break;
			}
		}
	}
}
