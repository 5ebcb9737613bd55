/*
 * Handles a row tap in the report-type popup: the option at that position in reportTypeOptions
 * fills the report type field, with null becoming empty, and the popup closes.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AdapterView;

class ReportTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ReportManualStep3Fragment fragment;

    ReportTypeItemClickListener(final ReportManualStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String reportType = fragment.reportTypeOptions.get(position);
        fragment.reportTypeView.setText(reportType == null ? ""
                : reportType);
        fragment.dismissPopup(fragment.reportTypePopup);
    }

}
