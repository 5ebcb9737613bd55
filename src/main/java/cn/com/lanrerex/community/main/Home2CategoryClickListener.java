/*
 * Opens QuanZiFenLeiActivity from HomeActivity2 when the attached view is clicked. The intent
 * carries no extras, and the clicked view is never read.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.quanzi.QuanZiFenLeiActivity;

/**
 * 查看所有圈子
 */
class Home2CategoryClickListener implements View.OnClickListener {
	private final HomeActivity2 activity;

	Home2CategoryClickListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, QuanZiFenLeiActivity.class);
		this.activity.startActivity(intent);
	}
}
