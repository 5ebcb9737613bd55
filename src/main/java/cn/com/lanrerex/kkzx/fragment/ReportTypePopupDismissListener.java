/*
 * Click handler passed as the report-type popup's dismiss action; it closes that popup through the
 * fragment's null-safe dismissPopup.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class ReportTypePopupDismissListener implements View.OnClickListener {

    final ReportManualStep3Fragment fragment;

    ReportTypePopupDismissListener(final ReportManualStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup(fragment.reportTypePopup);
    }

}
