/*
 * Report type list click handler: the tapped index picks a name from reportTypes, which is shown
 * in the report type view (empty if null) and copied into the page title, and then the popup
 * closes.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

class PhotoUploadListItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadListItemClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		String reportType = activity.reportTypes.get(index);
		activity.reportTypeView.setText(reportType == null ? "" : reportType);
		// The title is read back from the view, so the title and the field always show the same
		// text.
		activity.setHeadTitle(activity.reportTypeView.getText().toString());
		activity.dismissPopup(activity.reportTypePopup);
	}
}
