/*
 * Click handler for a report type view: the clicked view's text becomes the activity's report
 * type, is copied to the edit fragment and shown as the title, and then the type popup closes.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.TextView;

class ReportTypeClickListener implements View.OnClickListener {

    final ReportTakePhotosActivity activity;

    ReportTypeClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, or the cast throws a ClassCastException.
        activity.reportTypeText.setText(((TextView) view).getText().toString());
        activity.editFragment.getReportTypeView().setText(activity.reportTypeText.getText());
        activity.showTitle(activity.reportTypeText.getText().toString());
        activity.dismissPopup(activity.reportTypePopup);

    }

}
