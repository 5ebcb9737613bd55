/*
 * Click handler for a row's more icon: forwards the position captured at bind time to the
 * adapter's OnMoreClickListener, doing nothing when that listener is null.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final BloodPressureHistoryAdapter adapter;
    private final int position;

    MoreClickListener(BloodPressureHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMoreClick(position);
        }
    }
}
