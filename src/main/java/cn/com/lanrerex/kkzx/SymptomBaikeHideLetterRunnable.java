/*
 * Posted runnable that hides the letter index list with INVISIBLE, so the list keeps its space in
 * the layout.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class SymptomBaikeHideLetterRunnable implements Runnable
{
	SymptomBaikeActivity activity;

	SymptomBaikeHideLetterRunnable(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.letterListView.setVisibility(View.INVISIBLE);
	}
}
