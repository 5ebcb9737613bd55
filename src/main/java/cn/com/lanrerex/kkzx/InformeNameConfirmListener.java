/*
 * Click handler that opens InformeNameActivity's help view through openHelp.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class InformeNameConfirmListener implements View.OnClickListener
{
	final InformeNameActivity activity;
	
	InformeNameConfirmListener(InformeNameActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.openHelp();
	}
}
