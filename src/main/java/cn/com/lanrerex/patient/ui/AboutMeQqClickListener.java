/*
 * Click handler that asks AboutMeActivity to join a QQ group by a fixed key, and shows a toast
 * when joinQqGroup returns false.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

class AboutMeQqClickListener implements View.OnClickListener {

	final AboutMeActivity activity;

	AboutMeQqClickListener(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.joinQqGroup("FLzQiiL6_52XZ7YeFb1o_eTu5xpeRKeY")) {
			ToastUtil.showToast(activity.activity, "未安装手机QQ客户端");
		}
	}
}
