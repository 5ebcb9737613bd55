/*
 * Locks the details screen's sliding drawer as soon as it opens, so it stays open until the record
 * callback unlocks it.
 */
package cn.com.lanrerex.kkzx;

import android.widget.SlidingDrawer;

class DrawerOpenLockListener implements SlidingDrawer.OnDrawerOpenListener {
	final DietFoodMaterialDetailsActivity activity;
	
	DrawerOpenLockListener(DietFoodMaterialDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerOpened() {
		activity.drawer.lock();
	}
}
