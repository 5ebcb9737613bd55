/*
 * Relays a click to the adapter's current moreClickListener when one is set; with none set, the
 * click is ignored.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class MoreClickForwarder implements android.view.View.OnClickListener {

	MoreClickForwarder(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public void onClick(View view) {
		if (owner.moreClickListener != null)
			owner.moreClickListener.onClick(view);
	}

	final HomePageAdapter owner;
}
