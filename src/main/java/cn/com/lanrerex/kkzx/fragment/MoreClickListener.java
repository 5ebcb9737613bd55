/*
 * Click handler that passes the clicked view to the fragment listener's onNextClick, and does
 * nothing while no listener is set.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final ReportManualStepFragment fragment;

	MoreClickListener(ReportManualStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onNextClick(v);
		}
	}
}
