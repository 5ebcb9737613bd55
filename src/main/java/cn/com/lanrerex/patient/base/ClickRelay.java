/*
 * Click listener that closes the exit dialog of the ShareActivity it was built with, through that
 * activity's dismissDialog.
 */
package cn.com.lanrerex.patient.base;

import android.view.View;

class ClickRelay implements View.OnClickListener {
    final ShareActivity page;

    ClickRelay(ShareActivity activity) {
        this.page = activity;
    }

    @Override
    public void onClick(View v) {
        page.dismissDialog(page.exitDialog);
    }
}
