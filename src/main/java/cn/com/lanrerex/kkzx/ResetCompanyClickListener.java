/*
 * On click, starts a new plain thread that runs ResetCompanyRequestRunnable, keeping the bind call
 * off the UI thread. Each click starts another thread.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ResetCompanyClickListener implements View.OnClickListener {
	final ResetCompanyInformation information;

	ResetCompanyClickListener(ResetCompanyInformation information) {
		this.information = information;
	}

	@Override
	public void onClick(View view) {
		new Thread(new ResetCompanyRequestRunnable(this)).start();
	}
}
