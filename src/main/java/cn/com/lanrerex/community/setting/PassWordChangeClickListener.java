/*
 * Opens the password change screen from the settings screen: on any click, it starts
 * PassWordChangeActivity using the stored activity as the context.
 */
package cn.com.lanrerex.community.setting;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.main.PassWordChangeActivity;

/**
 * 打开修改密码页面事件
 *
 */
class PassWordChangeClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	PassWordChangeClickListener(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PassWordChangeActivity.class);
		activity.startActivity(intent);
	}
}
