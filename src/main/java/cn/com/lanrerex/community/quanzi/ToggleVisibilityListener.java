/*
 * Shows or hides the activity's tag container on each click. GONE also frees its layout space, and
 * an INVISIBLE container counts as hidden, so it becomes visible.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

class ToggleVisibilityListener implements OnClickListener {

	final QuanZiTieZiActivity activity;

	ToggleVisibilityListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.tagContainer.getVisibility() == View.VISIBLE) {
			activity.tagContainer.setVisibility(View.GONE);
		} else {
			activity.tagContainer.setVisibility(View.VISIBLE);
		}
	}

}
