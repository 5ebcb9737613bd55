/*
 * Handles both buttons of the group dialog in AppFeedbackActivity. Any tap closes the dialog, and
 * the left button also calls joinQqGroup with a fixed key.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

/**
 * QQ群对话框按钮的点击监听
 * 
 * 
 */
class QqDialogClickListener implements View.OnClickListener {

	final AppFeedbackActivity activity;
	private final BackBlockingDialog dialog;

	QqDialogClickListener(AppFeedbackActivity activity, BackBlockingDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Cancelling first closes the dialog whichever button was tapped.
		dialog.cancel();

		// If joinQqGroup returns false, a toast reports that the client app is not installed.
		if (R.id.simple_dialog_left == v.getId()) {
			// 点击确定按钮
			if (!activity.joinQqGroup("YOUR_QQ_GROUP_KEY")) {
				// 如果调用qq失败
				ToastUtil.showToast(activity.activity, "未安装手机QQ客户端");
			}
		}
	}
}
