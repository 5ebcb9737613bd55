/*
 * Dismisses a CanceledHistoryPopup when a touch lands above its content block. It returns false,
 * so the touch is not consumed.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener2 implements View.OnTouchListener {

    final CanceledHistoryPopup owner;

    OutsideTouchListener2(CanceledHistoryPopup canceledHistoryPopup) {
        owner = canceledHistoryPopup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() < owner.contentLayout.getTop())
            owner.dismiss();
        return false;
    }

}
