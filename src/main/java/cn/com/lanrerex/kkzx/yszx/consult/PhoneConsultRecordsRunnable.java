/*
 * Applies one loaded page to PhoneConsultFragment: it appends the rows to the shared list, hides
 * the loading and empty views and redraws the adapter.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;

import java.util.ArrayList;

class PhoneConsultRecordsRunnable implements Runnable {
    final PhoneConsultFragment fragment;
    private final ArrayList records;

    PhoneConsultRecordsRunnable(PhoneConsultFragment fragment, ArrayList newRecords) {
        this.fragment = fragment;
        records = newRecords;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        // This adds to the list rather than replacing it; a pull down clears records before it
        // asks for page 1.
        fragment.records.addAll(records);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
        // Ends the refresh indicator, whether a pull down or a pull up started it.
        fragment.listView.onRefreshComplete();
    }
}
