/*
 * Relays a long press to the adapter's current itemLongClickListener and returns its result; with
 * none set it returns false, leaving the press unconsumed.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ItemLongClickForwarder implements
		android.view.View.OnLongClickListener {

	ItemLongClickForwarder(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public boolean onLongClick(View view) {
		if (owner.itemLongClickListener != null)
			return owner.itemLongClickListener.onLongClick(view);
		else
			return false;
	}

	final HomePageAdapter owner;
}
