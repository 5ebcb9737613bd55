/*
 * Confirm handler for the delete dialog: it closes that dialog and then deletes the selected
 * entity. With no current user, it first shows a back-blocking progress dialog and runs auto-login
 * with a LoginResultCallback, which deletes once login succeeds. With a user, it deletes at once
 * with a LoginSuccessCallback. Both paths then drop the entry from infoList and refresh the
 * adapter.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

/**
 * 自动登陆点击事件
 */
class AutoLoginClickListener implements DialogInterface.OnClickListener {

	final HomePageActivity activity;

	AutoLoginClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		activity.dismissDialog(activity.deleteDialog);
		if (HomePageActivity.app.getCurrentUser() == null) {
			final BackBlockingDialog connectingDialog = new BackBlockingDialog(activity.activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			connectingDialog.show();
			// 动态修改正在自动登陆的对话框的文字
			connectingDialog.setTextById(R.id.simple_dialog_title, activity.activity.getString(R.string.text_auto_loging));
			activity.autoLogin(new LoginResultCallback(this, connectingDialog));
		} else {
			activity.syncManager.deleteRecord(activity.selectedEntity, new LoginSuccessCallback(this));
		}
	}
}
