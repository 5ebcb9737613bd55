/*
 * Hides SicknessRightFragment's indicator view with GONE, so it also stops taking layout space.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final SicknessRightFragment owner;

	HideViewRunnable(SicknessRightFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.indicatorView.setVisibility(View.GONE);
	}
}
