/*
 * Click handler given to the member popup as its dismiss action; it closes the fragment's cached
 * member popup if that popup is showing.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final ReportManualStep3Fragment fragment;

    PopupDismissClickListener(final ReportManualStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup(fragment.memberPopup);
    }

}
