/*
 * Touch handler for AskActivity that hides the soft keyboard, using the window token of whichever
 * view currently has focus.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//隐藏键盘
class HideKeyboardTouchListener implements View.OnTouchListener {

    final AskActivity activity;

    HideKeyboardTouchListener(AskActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Consumes the touch only when a view has focus and hideSoftInputFromWindow reports
        // success; otherwise returns false and the view handles the event as usual.
        return focus != null && inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
