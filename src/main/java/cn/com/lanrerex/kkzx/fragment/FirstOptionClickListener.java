/*
 * Click listener that passes the owner ReportEditFragment's memberPopup to its togglePopup method
 * on any click.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
	final ReportEditFragment  owner;

	FirstOptionClickListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.togglePopup(this.owner.memberPopup);
	}
}
