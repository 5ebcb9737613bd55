/*
 * Closes the given menu popup when its content view is clicked.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	
	final DetailMenuPopup menu;
	
	PopupClickListener(DetailMenuPopup menu) {
		
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {

		menu.dismiss();
	}
}
