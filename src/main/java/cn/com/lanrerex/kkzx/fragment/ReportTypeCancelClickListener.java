/*
 * Click handler that closes the owning fragment's report-type popup; it does nothing if that popup
 * was never built or is not showing.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class ReportTypeCancelClickListener implements View.OnClickListener {

    final ReportManualStep3Fragment fragment;

    ReportTypeCancelClickListener(final ReportManualStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup(fragment.reportTypePopup);
    }

}
