/*
 * Handles the reply to the request sent by DataLoadClickListener, dismissing the loading dialog
 * first on either path. On success it sets the detail status to 01, parses the return value as
 * SYSJ and shows the waiting view; on a message reply it shows a toast.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Dialog;

import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.yszx.parser.VoidResponseHandler;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class DataLoadCallback extends VoidResponseHandler {

    final DataLoadClickListener listener;
    private final Dialog dialog;

    DataLoadCallback(DataLoadClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ResponseEntity<Void> response) {
        dialog.dismiss();
        listener.activity.detail.WTZTM = "01";
        // parseLong throws NumberFormatException on a null or non-numeric return value, after the
        // dialog is already gone.
        listener.activity.detail.SYSJ = Long.parseLong(response.getReturnValue());
        listener.activity.showStatusWaiting(listener.activity.detail);
    }

    @Override
    public void onMessage(String message) {
        dialog.dismiss();
        ToastUtils.showToast(listener.activity.activity, message);
    }
}
