/*
 * Passes each touch event that a ScrollViewEx offers for interception to the host's scrollLayout.
 * That layout's onTouchEvent result is returned as the intercept decision.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.MotionEvent;

import cn.com.lanrerex.kkzx.zice.widget.ScrollViewEx;

class CreatePlayTouchListener implements ScrollViewEx.OnTouchEventListener {
    final CreatePlayActivity host;

    CreatePlayTouchListener(CreatePlayActivity host) {
        this.host = host;
    }

    @Override
    public boolean onIntercept(MotionEvent event) {
        return this.host.scrollLayout.onTouchEvent(event);
    }
}
