/*
 * Sets SicknessRightFragment's letter list to INVISIBLE, so it disappears but keeps its layout
 * space.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

final class HideOverlayRunnable implements Runnable {
	final SicknessRightFragment owner;

	HideOverlayRunnable(SicknessRightFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.letterListView.setVisibility(View.INVISIBLE);
	}
}
