/*
 * Runs on the worker thread that ResetCompanyClickListener starts. It calls ApiClient.bindCompany
 * with the screen's activity, the current user's id and the companyCode that ResetCompanyInfoTask
 * filled in, then logs the returned message.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;

import com.umeng.socialize.utils.Log;

class ResetCompanyRequestRunnable implements Runnable {
	final ResetCompanyClickListener listener;

	ResetCompanyRequestRunnable(ResetCompanyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The call blocks this worker thread, and nothing is posted back to the UI afterwards.
		ReturnResult result = ApiClient.getInstance().bindCompany(
				listener.information.activity,
				listener.information.currentUser.userId,
				listener.information.companyCode);
		Log.d("aaa", result.ReturnMsg);
		Log.d("aaa", result.ReturnMsg);
	}
	
}
