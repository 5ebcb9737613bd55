/*
 * Click handler that copies the clicked view's text into the fragment's report type field, then
 * closes the report-type popup.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.TextView;

class ReportTypeSelectClickListener implements View.OnClickListener {

    final ReportManualStep3Fragment fragment;

    ReportTypeSelectClickListener(final ReportManualStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView, otherwise the cast throws.
        fragment.reportTypeView
                .setText(((TextView) v).getText().toString());
        fragment.dismissPopup(fragment.reportTypePopup);
    }

}
