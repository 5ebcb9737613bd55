/*
 * When the input bar's panel becomes visible, marks the chat inactive and reschedules the
 * activity's task for one second later; hiding the panel changes nothing.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar2;

class ChatInputFocusListener implements ChatInputBar2.PanelVisibilityListener {

    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            activity.active = false;
            // Removing the callback first keeps repeated panel openings from queuing several runs
            // of the task.
            activity.handler.removeCallbacks(activity.task);
            activity.handler.postDelayed(activity.task, 1000);
        }
    }
}
