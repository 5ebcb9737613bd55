/*
 * Click handler for a report type option: the clicked view must be a TextView, whose text is
 * copied into the report type view and the page title before the popup closes.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.TextView;

class PhotoUploadSpinnerClickListener implements View.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadSpinnerClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.reportTypeView.setText(((TextView) v).getText().toString());
		activity.setHeadTitle(activity.reportTypeView.getText().toString());
		activity.dismissPopup(activity.reportTypePopup);
	}
}
