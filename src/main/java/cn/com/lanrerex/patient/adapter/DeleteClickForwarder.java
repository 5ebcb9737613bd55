/*
 * Relays a click to the adapter's current deleteClickListener when one is set; with none set, the
 * click is ignored.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class DeleteClickForwarder implements android.view.View.OnClickListener {

	DeleteClickForwarder(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public void onClick(View view) {
		if (owner.deleteClickListener != null)
			owner.deleteClickListener.onClick(view);
	}

	final HomePageAdapter owner;
}
