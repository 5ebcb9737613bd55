/*
 * Forwards the search box's text-change and item-click events to the listener
 * ReportStepOneFragment holds at that moment. Events are dropped while none is set.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import cn.com.lanrerex.patient.widget.XSearchEditText;

class SearchTextListener implements XSearchEditText.SearchListener {
    final ReportStepOneFragment owner;

    SearchTextListener(ReportStepOneFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSearchTextChanged(CharSequence cs, int start,
                                    int before, int count) {
        // The field is read per event, so a listener set after binding still receives later
        // events.
        if (owner.searchListener != null) {
            owner.searchListener.onSearchTextChanged(cs, start, before,
                    count);
        }
    }

    @Override
    public void onSearchItemClick(View view, String name) {
        if (owner.searchListener != null) {
            owner.searchListener.onSearchItemClick(view, name);
        }
    }

}
