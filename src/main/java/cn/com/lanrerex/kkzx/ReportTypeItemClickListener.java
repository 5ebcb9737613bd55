/*
 * List click handler that takes the reportTypes entry at the clicked position as the activity's
 * report type, mirrors it into the edit fragment and the title, and closes the type popup.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

class ReportTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ReportTakePhotosActivity activity;

    ReportTypeItemClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reportTypes directly, so the list must hold the same entries in the
        // same order as the list view; a null entry shows as an empty string.
        String reportType = activity.reportTypes.get(position);
        activity.reportTypeText.setText(reportType == null ? "" : reportType);
        activity.editFragment.getReportTypeView().setText(activity.reportTypeText.getText());
        activity.showTitle(activity.reportTypeText.getText().toString());
        activity.dismissPopup(activity.reportTypePopup);
    }

}
