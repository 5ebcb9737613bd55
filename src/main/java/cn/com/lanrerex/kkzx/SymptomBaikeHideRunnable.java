/*
 * Posted runnable that takes the indicator text out of the layout by setting it to GONE.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class SymptomBaikeHideRunnable implements Runnable
{
	SymptomBaikeActivity activity;

	SymptomBaikeHideRunnable(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.indicatorText.setVisibility(View.GONE);
	}
}
