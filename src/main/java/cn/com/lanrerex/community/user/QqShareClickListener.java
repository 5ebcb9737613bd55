/*
 * Closes the share dialog and launches the QQ app's splash activity by explicit component name in
 * a new task.
 */
package cn.com.lanrerex.community.user;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.util.CommonUtils;

class QqShareClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	private final BottomDialog dialog;

	QqShareClickListener(UserCenterActivity activity, BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			Intent intent = new Intent();
			ComponentName cn = new ComponentName("com.tencent.mobileqq",
					"com.tencent.mobileqq.activity.SplashActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cn);
			// When QQ is not installed, startActivity throws ActivityNotFoundException; the catch
			// takes any Exception and shows "手机未安装QQ".
			activity.context.startActivity(intent);
		} catch (Exception e) {
			CommonUtils.showShortToast(activity.context, "手机未安装QQ");
		}
	}

}
