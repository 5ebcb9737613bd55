/*
 * Holds a BannerPagerAdapter and an ad position fixed at construction. onClick branches on that
 * position, but neither the position 0 branch nor the default branch runs any statement.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
	final HomeActivity.BannerPagerAdapter holder;
	private final int position;

	HolderClickListener(final HomeActivity.BannerPagerAdapter holder, final int ad_position) {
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
