/*
 * Click handler that only closes InformeNameActivity's error dialog and does nothing else.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class InformeNameSaveListener implements View.OnClickListener
{
	final InformeNameActivity activity;
	
	InformeNameSaveListener(InformeNameActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.dismissDialog(activity.errorDialog);
	}
}
