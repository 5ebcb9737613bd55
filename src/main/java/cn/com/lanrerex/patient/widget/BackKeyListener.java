/*
 * Key listener that closes a VerifyCodePopup when back is pressed.
 */
package cn.com.lanrerex.patient.widget;

import android.view.KeyEvent;
import android.view.View;

//后退键也可以dismiss窗体
class BackKeyListener implements View.OnKeyListener {
    final VerifyCodePopup popup;

    BackKeyListener(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press (ACTION_DOWN) dismisses and is consumed; the release and all other keys
        // return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
