/*
 * Starts QuanZiFenLeiActivity from HomeActivity2 on any click, with a bare intent and no use of
 * the clicked view, just as Home2CategoryClickListener does.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.quanzi.QuanZiFenLeiActivity;

class Home2MenuCategoryClickListener implements View.OnClickListener {
	private final HomeActivity2 activity;

	Home2MenuCategoryClickListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, QuanZiFenLeiActivity.class);
		this.activity.startActivity(intent);
	}
}
