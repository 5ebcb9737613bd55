/*
 * Click handler that copies the tapped view's text into reportTypeView and passes reportTypePopup
 * to togglePopup; the clicked view must be a TextView.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.TextView;

class ItemTextClickListener implements View.OnClickListener {
	final ReportEditFragment  owner;

	ItemTextClickListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.reportTypeView.setText(((TextView) view).getText().toString());
		this.owner.togglePopup(this.owner.reportTypePopup);
	}
}
