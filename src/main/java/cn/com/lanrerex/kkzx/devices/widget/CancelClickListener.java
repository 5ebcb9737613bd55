/*
 * Forwards a cancel-button click to the popup's ActionListener and does nothing if none is set; it
 * does not dismiss the popup.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CanceledHistoryPopup owner;

    CancelClickListener(CanceledHistoryPopup canceledHistoryPopup) {
        owner = canceledHistoryPopup;
    }

    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onCancel();
    }

}
