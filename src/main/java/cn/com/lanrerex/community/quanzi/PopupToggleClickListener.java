/*
 * Toggles the filter popup: a tap hides it if it is showing, otherwise drops it down anchored to
 * the tapped view.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {

	final TieZiXiangQingActivity activity;

	PopupToggleClickListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.filterPopup.isShowing())
			activity.filterPopup.dismiss();
		else
			activity.filterPopup.showAsDropDown(v);
	}
}
