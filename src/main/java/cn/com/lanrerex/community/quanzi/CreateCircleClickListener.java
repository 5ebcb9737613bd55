/*
 * Opens DaiChuangJianQuanZiActivity from the category screen with an Intent carrying no extras. It
 * does not finish the category screen, so that screen stays underneath.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.main.DaiChuangJianQuanZiActivity;

class CreateCircleClickListener implements View.OnClickListener {

	final QuanZiFenLeiActivity activity;

	CreateCircleClickListener(QuanZiFenLeiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DaiChuangJianQuanZiActivity.class);
		activity.startActivity(intent);
	}
}
