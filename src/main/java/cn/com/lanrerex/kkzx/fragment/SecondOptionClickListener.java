/*
 * Click listener that passes the owner ReportEditFragment's reportTypePopup to togglePopup, the
 * same call DismissClickListener makes.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {
	final ReportEditFragment  owner;

	SecondOptionClickListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.togglePopup(this.owner.reportTypePopup);
	}
}
