/*
 * Closes the share dialog and launches WeChat's launcher activity by explicit component in a new
 * task. If that throws, for example ActivityNotFoundException when WeChat is not installed, it
 * shows "手机未安装微信".
 */
package cn.com.lanrerex.community.user;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.util.CommonUtils;

class WeChatShareClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	private final BottomDialog dialog;

	WeChatShareClickListener(UserCenterActivity activity, BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			Intent intent = new Intent();
			ComponentName cn = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.setComponent(cn);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.context.startActivity(intent);
		} catch (Exception e) {
			CommonUtils.showShortToast(activity.context, "手机未安装微信");
		}
	}

}
