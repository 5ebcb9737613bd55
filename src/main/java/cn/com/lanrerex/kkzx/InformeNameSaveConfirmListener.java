/*
 * Click handler that closes the activity's error dialog and then opens its help view, in that
 * order.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class InformeNameSaveConfirmListener implements View.OnClickListener 
{
	final InformeNameActivity activity;
	
	InformeNameSaveConfirmListener(InformeNameActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{
		activity.dismissDialog(activity.errorDialog);
		activity.openHelp();
	}
}
