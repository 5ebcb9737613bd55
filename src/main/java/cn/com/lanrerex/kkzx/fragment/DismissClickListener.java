/*
 * Click listener that passes the owner ReportEditFragment's reportTypePopup to its togglePopup
 * method on any click.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ReportEditFragment  owner;

	DismissClickListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.togglePopup(this.owner.reportTypePopup);
	}
}
