/*
 * Closes the circle category screen by finishing the QuanZiFenLeiActivity passed in at
 * construction.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final QuanZiFenLeiActivity activity;

	CloseClickListener(QuanZiFenLeiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
