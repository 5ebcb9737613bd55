/*
 * Passes each touch on its view to ChatActivity's eventNotifier. It returns false, so the view
 * still handles the event itself.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

    final ChatActivity activity;

    TouchForwardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.eventNotifier.onTouch(v, event);
        return false;
    }
}
