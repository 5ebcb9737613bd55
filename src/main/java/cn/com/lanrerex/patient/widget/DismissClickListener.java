/*
 * Click listener that closes its VerifyCodePopup; the popup sets it on its clickable content view,
 * so a tap on the background dismisses it.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

//window自已消失
class DismissClickListener implements View.OnClickListener {
    final VerifyCodePopup popup;

    DismissClickListener(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
