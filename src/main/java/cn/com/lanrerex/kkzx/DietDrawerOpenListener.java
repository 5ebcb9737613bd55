/*
 * Locks the diet screen's sliding drawer as soon as it opens. A successful diet record later
 * closes and unlocks it.
 */
package cn.com.lanrerex.kkzx;

import android.widget.SlidingDrawer;

class DietDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{

	final DietCookIntroduceActivity dietActivity;

	DietDrawerOpenListener(DietCookIntroduceActivity activity)
	{
		dietActivity = activity;
	}

	@Override
	public void onDrawerOpened()
	{
		dietActivity.drawer.lock();
	}
}
