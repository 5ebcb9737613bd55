/*
 * When a popup closes, hides the main activity's overlay view and runs a 300 ms fade on it from
 * fully opaque to transparent. Nothing happens if there is no overlay.
 */
package cn.com.lanrerex.gene;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final GeneMainActivity activity;

	PopupDismissListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.overlayView != null) {
			activity.overlayView.setVisibility(View.GONE);
			AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
			aa.setDuration(300L);
			aa.setFillAfter(false);
			activity.overlayView.startAnimation(aa);
		}
	}
}
