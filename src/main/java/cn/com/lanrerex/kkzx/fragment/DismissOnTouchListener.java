/*
 * Hides CropFragment's tip view on any touch and returns true, so the touch is consumed there.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {
	final CropFragment owner;

	DismissOnTouchListener(CropFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.tipView.setVisibility(View.GONE);
		return true;
	}
}
