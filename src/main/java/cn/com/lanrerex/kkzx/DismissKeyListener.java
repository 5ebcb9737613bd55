/*
 * Key handler that closes the same guide overlay as the click handler, but on Back: when the key
 * is released it stops the highlight animation, removes the overlay from its FrameLayout parent
 * and marks the InformeList1 guide as shown.
 */
package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class DismissKeyListener implements View.OnKeyListener {

	final HomePageActivity activity;

	private final ImageView	mHighlightView;

	private final View		mRootView;

	DismissKeyListener(HomePageActivity activity, ImageView highlightView, View rootView) {
		this.activity = activity;

		this.mHighlightView = highlightView;
		this.mRootView = rootView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				mHighlightView.clearAnimation();
				FrameLayout rootView = (FrameLayout) mRootView.getParent();
				rootView.removeView(mRootView);
				GuideStore.markGuideShown(activity, GuideStore.GuideKey.InformeList1);
			}
		}
		// Returning true consumes every key, including the Back press event, so no key reaches the
		// activity while this view has focus.
		return true;
	}

}
