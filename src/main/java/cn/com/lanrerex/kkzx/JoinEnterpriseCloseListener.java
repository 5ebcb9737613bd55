/*
 * Close button handler that finishes the join-enterprise screen.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class JoinEnterpriseCloseListener implements View.OnClickListener
{
	final JoinToEnterpriseActivity activity;
	
	JoinEnterpriseCloseListener(JoinToEnterpriseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
