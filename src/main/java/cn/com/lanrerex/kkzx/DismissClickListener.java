/*
 * Click handler that closes a guide overlay: it stops the highlight view's animation, detaches the
 * overlay root from its parent and records the InformeList1 guide as shown in GuideStore.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class DismissClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	private final ImageView	mHighlightView;

	private final View		mRootView;

	DismissClickListener(HomePageActivity activity, ImageView highlightView, View rootView) {
		this.activity = activity;

		this.mHighlightView = highlightView;
		this.mRootView = rootView;
	}

	@Override
	public void onClick(View v) {
		mHighlightView.clearAnimation();
		// The overlay's parent must be a FrameLayout, or the cast fails before anything is
		// removed.
		FrameLayout rootView = (FrameLayout) mRootView.getParent();
		rootView.removeView(mRootView);
		GuideStore.markGuideShown(activity.context, GuideStore.GuideKey.InformeList1);
	}

}
