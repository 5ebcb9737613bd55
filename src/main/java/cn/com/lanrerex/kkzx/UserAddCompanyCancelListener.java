/*
 * Cancel button handler that only finishes the add-company activity.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class UserAddCompanyCancelListener implements View.OnClickListener {

    /**
	 * Host activity.
	 */
	final UserAddCompanyActivity activity;
	
	UserAddCompanyCancelListener(UserAddCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
