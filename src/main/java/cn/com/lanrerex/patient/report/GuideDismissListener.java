/*
 * Closes the one-time guide overlay on a tap. It stops the finger animation, detaches the overlay
 * from the activity window's decor view, and records the report-detail guide key in GuideStore as
 * shown, which showGuide checks before adding the overlay again.
 */
package cn.com.lanrerex.patient.report;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class GuideDismissListener implements View.OnClickListener {
	final InformeDetailPage owner;
	private final ImageView fingerView;
	private final Activity activity;
	private final View guideView;

	GuideDismissListener(InformeDetailPage owner, ImageView fingerView,
						 Activity activity, View guideView) {
		this.owner = owner;
		this.fingerView = fingerView;
		this.activity = activity;
		this.guideView = guideView;
	}

	@Override
	public void onClick(View v) {
		fingerView.clearAnimation();
		FrameLayout decorView = (FrameLayout) activity.getWindow()
				.getDecorView();
		decorView.removeView(guideView);
		GuideStore.markGuideShown(
				activity, GuideStore.GuideKey.InformeDetail);
	}
}
