/*
 * Expands or collapses one section of the science page when its header is clicked, using the
 * clicked view's tag as the section's state, with the section views it acts on given once in the
 * constructor.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GeneBaikeScienceToggleListener implements View.OnClickListener {
	final GeneBaikeScienceActivity activity;
	private final LinearLayout contentLayout;
	private final TextView titleView;
	private final ImageView arrowView;
	private final LinearLayout detailLayout;
	GeneBaikeScienceToggleListener(GeneBaikeScienceActivity activity,
			LinearLayout contentLayout,
			TextView titleView,
			ImageView arrowView,
			LinearLayout detailLayout) {
		this.activity=activity;
		this.contentLayout = contentLayout;
		this.titleView = titleView;
		this.arrowView = arrowView;
		this.detailLayout = detailLayout;
	}
	@Override
	public void onClick(View v) {
		// the view's tag holds the current toggle state: 1000 or 1001
		int tag = (Integer)v.getTag();
		// A tag of 1000 expands the section and flips the tag to 1001, so the next click collapses
		// it and flips the tag back; any other value does nothing.
		switch (tag) {
		case 1000:
			activity.expandSection(contentLayout, titleView, arrowView,
					detailLayout);
			v.setTag(1001);
			break;
		case 1001:
			activity.collapseSection(contentLayout, titleView, arrowView,
					detailLayout);
			v.setTag(1000);
			break;
		default:
			break;
		}
	}

}
