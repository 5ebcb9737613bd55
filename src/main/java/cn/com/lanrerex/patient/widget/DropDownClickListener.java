/*
 * Forwards any click on the views it is attached to into the list view's toggle().
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
	final DropDownListView listView;

	DropDownClickListener(DropDownListView container) {
		this.listView = container;
	}

	@Override
	public void onClick(View v) {
		listView.toggle();
	}
}
