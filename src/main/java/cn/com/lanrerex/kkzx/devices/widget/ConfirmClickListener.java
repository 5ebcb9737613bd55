/*
 * Forwards a confirm click to the popup's ActionListener with the popup's current position,
 * reading both at click time; with no listener nothing happens.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final CanceledHistoryPopup owner;

    ConfirmClickListener(CanceledHistoryPopup canceledHistoryPopup) {
        owner = canceledHistoryPopup;
    }

    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onConfirm(owner.position);
    }

}
