/*
 * When the soft keyboard appears, marks the chat inactive and reschedules the activity's task one
 * second out. It then hides the input footer and scrolls the message list to its last row; a
 * hidden keyboard is only logged.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutEx;

class KeyboardShowListener implements LinearLayoutEx.OnKeyboardShowListener {

    final ChatActivity activity;

    KeyboardShowListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(boolean show) {
        activity.logDebug("onKeyboardShow " + show);
        if (show) {
            activity.active = false;
            activity.handler.removeCallbacks(activity.task);
            activity.handler.postDelayed(activity.task, 1000);

            activity.inputView.setFooterVisibility(View.GONE);
            activity.listView.getRefreshableView().setSelection(activity.listView.getRefreshableView().getCount() - 1);
        }
    }
}
