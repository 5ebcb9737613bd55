/*
 * Background half of the join request. It sends the member id and the entered code, parsed as an
 * int, then hands the reply to JoinEnterpriseResultRunnable on the UI thread.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;

class JoinEnterpriseRequestRunnable implements Runnable
{
	final JoinEnterpriseClickListener listener;
	
	JoinEnterpriseRequestRunnable(JoinEnterpriseClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() {
		ReturnResult result = ApiClient.getInstance().joinCompany(listener.activity.activity, listener.activity.user.memberId, Integer.parseInt(listener.activity.codeEdit.getText().toString()));
		// Views and toasts may only be touched on the UI thread, hence runOnUiThread.
		listener.activity.runOnUiThread(new JoinEnterpriseResultRunnable(this, result));
	}
}
