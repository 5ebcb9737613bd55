/*
 * When the input bar's panel becomes visible, turns off FreeChatActivity scrolling and schedules
 * scrollTask to run 500 ms later.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar;

class InputFocusListener implements ChatInputBar.PanelToggleListener {

    final FreeChatActivity activity;

    InputFocusListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelToggled(boolean visible) {
        if (visible) {
            activity.scrollEnabled = false;
            // Removing first leaves only one pending scrollTask when toggles arrive in quick
            // succession.
            activity.handler.removeCallbacks(activity.scrollTask);
            activity.handler.postDelayed(activity.scrollTask, 500);
        }
    }
}
