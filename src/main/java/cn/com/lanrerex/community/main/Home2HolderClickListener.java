/*
 * Keeps an ImagePagerAdapter and an ad position set at construction. onClick switches on that
 * position, but both the position 0 case and the default case are empty.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

class Home2HolderClickListener implements View.OnClickListener {
	final HomeActivity2.ImagePagerAdapter holder;
	private final int position;

	Home2HolderClickListener(final HomeActivity2.ImagePagerAdapter holder,
			final int ad_position) {
		this.holder = holder;
		this.position = ad_position;
	}

	@Override
	public void onClick(View v) {
		switch (this.position) {
		case 0:

			break;

		default:

			break;
		}
	}
}
