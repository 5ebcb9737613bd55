/*
 * Handles a click on a history row's "more" icon by passing the clicked view and the position
 * captured at bind time to the adapter's itemClickListener, and does nothing when that listener is
 * null.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.view.View;

class BloodSugarItemClickListener implements View.OnClickListener {
    private final int position;
    final BloodSugarHistoryAdapter adapter;

    BloodSugarItemClickListener(BloodSugarHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
