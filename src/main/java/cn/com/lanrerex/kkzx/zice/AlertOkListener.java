/*
 * Closes the ConfirmDialog that IndexChromeClient builds for a page's JavaScript alert. The
 * alert's result is cancelled before the dialog appears, so this click only dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.widget.ConfirmDialog;

class AlertOkListener implements View.OnClickListener {
    final IndexChromeClient host;
    private final ConfirmDialog dialog;

    AlertOkListener(IndexChromeClient host, ConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
