/*
 * Reacts when the keyboard shows in FreeChatActivity: it logs the change, turns off scrolling,
 * reschedules scrollTask for 500 ms later, hides the input panel and moves the list to its last
 * row.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutEx;

class KeyboardListener implements LinearLayoutEx.OnKeyboardShowListener {

    final FreeChatActivity activity;

    KeyboardListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(boolean visible) {
        activity.logMessage("onKeyboardShow " + visible);
        if (visible) {
            activity.scrollEnabled = false;
            // Removing first keeps a single pending scrollTask when the keyboard toggles
            // repeatedly.
            activity.handler.removeCallbacks(activity.scrollTask);
            activity.handler.postDelayed(activity.scrollTask, 500);
            activity.inputBar.setPanelVisibility(View.GONE);
            activity.listView.getRefreshableView().setSelection(activity.listView.getRefreshableView().getCount() - 1);
        }
    }
}
