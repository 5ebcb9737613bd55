/*
 * On touch, hides the soft keyboard from the window of whichever view currently has focus.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentTouchListener implements View.OnTouchListener {

    final CommentActivity activity;

    CommentTouchListener(CommentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Returns true, consuming the touch, only when a view has focus and the keyboard was
        // actually hidden; otherwise the event goes on to the view.
        return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
