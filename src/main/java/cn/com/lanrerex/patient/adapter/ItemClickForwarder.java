/*
 * Relays a click to the adapter's current itemClickListener when one is set; with none set, the
 * click is ignored.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ItemClickForwarder implements android.view.View.OnClickListener {

	ItemClickForwarder(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public void onClick(View view) {
		if (owner.itemClickListener != null)
			owner.itemClickListener.onClick(view);
	}

	final HomePageAdapter owner;
}
