/*
 * Toggles the activity's bottom menu on each click, updating the index label only when the menu is
 * being shown.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class TouchImageNewToggleClickListener implements View.OnClickListener {

    /**
	 * Host activity.
	 */
	final TouchImageNewActivity activity;

	TouchImageNewToggleClickListener(TouchImageNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.bottomMenu.getVisibility() == View.VISIBLE) {
			activity.hideBottomMenu();
		} else {
			activity.showBottomMenu();
			// Hiding the menu skips this label update.
			activity.updateIndexText();
		}
	}
}
