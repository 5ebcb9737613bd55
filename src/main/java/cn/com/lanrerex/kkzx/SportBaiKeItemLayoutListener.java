/*
 * Global-layout listener holding a SportBaiKeItemActivity; its onGlobalLayout callback does no
 * work on any layout pass.
 */
package cn.com.lanrerex.kkzx;

import android.view.ViewTreeObserver;

class SportBaiKeItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	SportBaiKeItemActivity activity;

	SportBaiKeItemLayoutListener(SportBaiKeItemActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout()
	{
	}
}
