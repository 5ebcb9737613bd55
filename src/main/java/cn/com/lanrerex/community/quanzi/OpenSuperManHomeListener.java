/*
 * Starts SuperManHomeActivity when the bound view is clicked; no extras are passed, so the target
 * gets no circle or user data from here.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.user.SuperManHomeActivity;

/**
 * 打开超人家园
 */
class OpenSuperManHomeListener implements OnClickListener {

	final QuanZiTieZiActivity activity;

	OpenSuperManHomeListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, SuperManHomeActivity.class);
		activity.activity.startActivity(intent);
	}

}
