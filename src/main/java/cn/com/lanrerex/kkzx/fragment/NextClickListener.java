/*
 * Click handler that passes the clicked view to the fragment listener's onMoreClick, and does
 * nothing while no listener is set.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final ReportManualStepFragment fragment;

	NextClickListener(ReportManualStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onMoreClick(v);
		}
	}
}
