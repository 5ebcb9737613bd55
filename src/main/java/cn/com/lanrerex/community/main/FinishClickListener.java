/*
 * Click listener that closes the circle detail screen by finishing its activity.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final QuanZiDetailActivity activity;

	FinishClickListener(QuanZiDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
