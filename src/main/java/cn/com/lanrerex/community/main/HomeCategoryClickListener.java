/*
 * Opens QuanZiFenLeiActivity from HomeActivity on any click of the attached view, with a plain
 * intent and no extras.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.quanzi.QuanZiFenLeiActivity;

/**
 * 查看所有圈子
 */
class HomeCategoryClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	HomeCategoryClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, QuanZiFenLeiActivity.class);
		this.activity.startActivity(intent);
	}
}
